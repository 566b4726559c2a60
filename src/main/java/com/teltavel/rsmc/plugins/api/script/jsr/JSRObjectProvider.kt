/*
 * Loads plugin entries of one type as JavaScript modules and runs them all on one Nashorn engine.
 * accept stores each source wrapped in a generate function that returns the script's top-level
 * functions. getInternal evaluates that wrapper and calls generate with the properties, the shared
 * properties and a module loader. get pairs the resulting object with the engine and hands it to a
 * nested class of the requested script type.
 */
package com.teltavel.rsmc.plugins.api.script.jsr

import com.teltavel.rsmc.plugins.api.PluginEntry
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.ObjectProvider
import java.util.function.BiFunction
import javax.script.Invocable
import javax.script.ScriptEngine
import javax.script.SimpleBindings
import kotlin.reflect.KClass
import org.openjdk.nashorn.api.scripting.NashornScriptEngineFactory
import org.openjdk.nashorn.api.scripting.ScriptObjectMirror

class JSRObjectProvider(
    private val target: String,
    private val manager: PluginManager
) : ObjectProvider {

    /**
     * Wrapped source per entry name; a later entry with the same name replaces the earlier one.
     */
    private val scriptCodes = HashMap<String, String>()
    private val sharedEngine: ScriptEngine?
    init {
        val engine = NashornScriptEngineFactory().scriptEngine
        val scriptBindings = SimpleBindings()
        scriptBindings["console"] = manager.sharedScope.console
        // 200 is the global scope, so console is visible to every script run on this engine.
        engine.setBindings(scriptBindings, 200)
        sharedEngine = engine
    }

    override fun clear() = scriptCodes.clear()

    override fun accept(source: PluginEntry): Boolean {
        if (source.type != target) {
            return false
        }
        scriptCodes[source.name] = wrapSourceCode(source.content)
        return true
    }

    override fun getModule(path: String, properties: Map<String, Any>): ScriptObjectMirror? {
        return getInternal(path, properties)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : BaseScript> get(
        def: ScriptDef,
        target: KClass<out T>
    ): T? {

        val invocable = sharedEngine as? Invocable ?: return null
        val scriptObject = getInternal(
            def.name,
            def.properties ?: emptyMap()
        ) ?: return null

        val invocableScript = JSRInvocableScript(invocable, scriptObject)
        return getWrapper(target).invoke(invocableScript) as T
    }

    private fun getWrapper(target: KClass<out BaseScript>): (InvocableScript) -> BaseScript {
        return wrappers.getOrPut(target) {
            val javaClass = target.java
            // Picks the first public member class of target that is assignable to it. If none
            // matches, the !! throws, and a match without an InvocableScript constructor makes
            // getConstructor throw.
            val constructor = javaClass
                .classes
                .firstOrNull { javaClass.isAssignableFrom(it) }
                ?.getConstructor(InvocableScript::class.java)!!

            ({ script -> constructor.newInstance(script) as BaseScript })
        }
    }

    /**
     * One constructor-backed factory per requested type, so the nested-class lookup runs once per
     * type.
     */
    private val wrappers = mutableMapOf<KClass<out BaseScript>, (InvocableScript) -> BaseScript>()

    private fun getInternal(path: String, properties: Map<String, Any>): ScriptObjectMirror? {
        val source = scriptCodes[path]

        if(source == null) {
            manager.logger.warn("source is null for $path")
            return null
        }

        val engine = sharedEngine
        if(engine == null) {
            manager.logger.warn("engine is null?")
            return null
        }
        // Every module defines the same global generate on the shared engine, so it must be
        // re-evaluated right before each call to run this module's code.
        engine.eval(source)
        val invocable = engine as? Invocable ?: return null
        val result: Any? = try {
            // loadModule lets a script pull in another module through the manager; any exception
            // is logged and gives null.
            invocable.invokeFunction("generate", manager.replaceSharedProperties(properties), manager.sharedScope.properties, BiFunction<String, Map<*, *>, Any?> { given0, given1 -> manager.loadModule(given0, given1) })
        }catch (e: Exception) {
            manager.logger.error("error in $path")
            e.printStackTrace()
            return null
        }

        // A result that is not a script object also gives null.
        return (result as? ScriptObjectMirror)
    }

    companion object {

        private val functionPattern = "function\\s+(\\w+)|var\\s+(\\w+)\\s*=\\s*function".toPattern()

        private val commentOrStringPattern = "\"(\\\\.|[^\"\\\\\\n])*\"|'(\\\\.|[^'\\\\\\n])*'|/\\*[\\s\\S]*?\\*/|//[^\\n]*".toPattern()

        private fun findFunctions(source: String): List<String> {
            val out = mutableListOf<String>()
            // Strings and comments become single spaces so braces or the word function inside them
            // neither shift depth nor count as declarations.
            val code = commentOrStringPattern.matcher(source).replaceAll(" ")
            val matcher = functionPattern.matcher(code)
            var depth = 0
            var index = 0
            while(matcher.find()) {
                // Brace depth is counted onward from the previous match up to this one.
                while (index < matcher.start()) {
                    when (code[index]) {
                        '{' -> depth++
                        '}' -> depth--
                    }
                    index++
                }
                // Only depth-zero names are exported: for "function a() { function b() {} }" the
                // result is [a].
                if (depth == 0) {
                    out.add(matcher.group(1) ?: matcher.group(2))
                }
            }
            return out
        }

        // Wraps the script in a generate() function that returns its declared functions as an object.
        private fun wrapSourceCode(code: String): String {
            // For source declaring a and b at top level, generate ends with return { a: a, b: b }.
            return "function generate(properties, sharedProperties, loadModule) {\n" + code + "\n" + "return { ${findFunctions(code).joinToString(", ") { "$it: $it" }} }\n" + "}"
        }
    }
}
