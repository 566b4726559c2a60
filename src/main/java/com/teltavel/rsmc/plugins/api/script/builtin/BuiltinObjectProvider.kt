/*
 * Makes builtin scripts and modules by looking up a script provider by name and passing it the
 * properties. It accepts no plugin script entries and keeps no state to clear.
 */
package com.teltavel.rsmc.plugins.api.script.builtin

import com.teltavel.rsmc.plugins.api.PluginEntry
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.ObjectProvider
import kotlin.reflect.KClass
import kotlin.reflect.full.isSuperclassOf

/**
 * Serves the mod's own scripts by their names, `builtin/<type>/<Name>`.
 */
class BuiltinObjectProvider(
    private val scripts: Map<String, ScriptProvider>,
    private val manager: PluginManager,
) : ObjectProvider {
    override fun clear() {}

    override fun accept(source: PluginEntry) = false

    override fun getModule(path: String, properties: Map<String, Any>): Any? = scripts[path]?.get(properties, manager)

    @Suppress("UNCHECKED_CAST")
    override fun <T : BaseScript> get(def: ScriptDef, target: KClass<out T>): T? {
        // A definition without properties gets an empty map. The result is returned only if it is
        // an instance of the requested type; otherwise the call gives null.
        val script = scripts[def.name]?.get(def.properties ?: emptyMap(), manager) ?: return null
        return if (target.isSuperclassOf(script::class)) script as T else null
    }
}
