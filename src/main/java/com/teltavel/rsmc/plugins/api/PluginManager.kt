/*
 * Runs a full plugin load into a fixed list of data managers and offers the parsing helpers that
 * plugin definitions call back into. Each load resets the managers and the shared properties,
 * fills the properties, and routes script entries to the object providers. It then runs the
 * builtin blocks and loads every container into each manager. Last, it calls postLoad and
 * finishLoading and writes a JSON dump for each manager.
 */
package com.teltavel.rsmc.plugins.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.plugins.api.data.recursiveGet
import com.teltavel.rsmc.plugins.api.json.PluginContainer
import com.teltavel.rsmc.plugins.api.json.PluginContainerDeserializer
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.ObjectProvider
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import org.apache.logging.log4j.Logger
import java.io.File
import kotlin.reflect.KClass

/**
 * Loads plugins into the data managers: shared properties, scripts, the builtin plugins' blocks, then
 * every plugin's config entries, in the managers' dependency order.
 */
class PluginManager(
    val configTypes: List<ConfigType>,
    val sharedScope: SharedObjectScope,
    val logger: Logger,
    private val dataManagers: List<DataManager<*>>,
    providers: (PluginManager) -> List<ObjectProvider>,
) {
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(PluginContainer::class.java, PluginContainerDeserializer(logger, dataManagers, this))
        // a text in a plugin's JSON (a clue's hint, a name) is a plain text component
        .registerTypeAdapter(Component::class.java, JsonDeserializer { json, _, _ -> TextComponent(json.asString) })
        .create()

    /**
     * Initialized after gson, so a provider factory that reads gson finds it already set.
     */
    private val providers = providers(this)

    fun load(plugins: List<Plugin>, builtinPlugins: List<BuiltinPlugin>) {
        dataManagers.forEach { it.startLoading() }
        // Cleared first, so properties from an earlier load do not carry over into this one.
        sharedScope.properties.clear()
        val initializations = plugins.flatMap { it.getInitializations(this) }
        initializations.forEach { it.loadSharedProperties(sharedScope.properties) }
        builtinPlugins.forEach { it.bindSharedProperties(sharedScope.properties) }

        providers.forEach { it.clear() }
        for (entry in plugins.flatMap { it.getScripts(this) }) {
            // An entry that no provider accepts is only logged, and the load goes on.
            if (providers.none { it.accept(entry) }) logger.warn("No script provider takes ${entry.fileName}")
        }

        // Builtin blocks run after the shared properties are filled and before any container
        // loads.
        dataManagers.forEach { it.runBuiltins(sharedScope.properties) }
        val containers = plugins.flatMap { it.getContainers(this) } + initializations.flatMap { it.loadDefinitions(this) }
        // Manager order sets load order: every container goes into one manager before the next
        // manager starts.
        for (dataManager in dataManagers) {
            containers.forEach { it.load(this, dataManager) }
        }
        dataManagers.forEach { it.postLoad() }
        dataManagers.forEach { it.finishLoading() }
        dump()
    }

    private fun dump() {
        val dir = File("./rsmc/plugins/dump").apply { mkdirs() }
        for (dataManager in dataManagers) {
            try {
                // A failure for one manager is logged, and the remaining managers are still
                // written.
                File(dir, "${dataManager.name}.json").writeText(gson.toJson(mapOf(dataManager.name to dataManager.toDefs())))
            } catch (e: Throwable) {
                logger.warn("Unable to dump ${dataManager.name}: $e")
            }
        }
    }

    /**
     * Replaces every string of the form `$a.b` with the shared property at that path, where one exists.
     */
    @Suppress("UNCHECKED_CAST")
    fun replaceSharedProperties(map: Map<String, Any>): Map<String, Any> =
        map.mapValues { replaceShared(it.value) as Any }

    /**
     * Example: with properties {a: {b: 5}}, "$a.b" becomes 5, while "$a.c" finds nothing and stays
     * as it is. Maps and lists are walked recursively.
     */
    private fun replaceShared(value: Any?): Any? = when (value) {
        is String -> if (value.startsWith("$")) sharedScope.properties.recursiveGet(value.drop(1).split(".")) ?: value else value
        is Map<*, *> -> value.mapValues { replaceShared(it.value) }
        is List<*> -> value.map { replaceShared(it) }
        else -> value
    }

    /**
     * The first provider that returns a non-null module wins.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadModule(name: String, properties: Map<*, *>): Any? =
        providers.firstNotNullOfOrNull { it.getModule(name, properties as Map<String, Any>) }

    /**
     * A failed lookup is logged and gives null; the list overload drops it, while the map overload
     * keeps the key with a null value.
     */
    fun <T : BaseScript> resolve(def: ScriptDef, type: KClass<out T>): T? =
        def.getScript(providers, type) ?: null.also { logger.warn("Unable to resolve script ${def.name} as ${type.simpleName}") }

    fun <T : BaseScript> resolve(defs: List<ScriptDef>, type: KClass<out T>): List<T> = defs.mapNotNull { resolve(it, type) }

    fun <T : BaseScript> resolve(defs: Map<String, ScriptDef>, type: KClass<out T>): Map<String, T?> = defs.mapValues { resolve(it.value, type) }

    inline fun <reified T : BaseScript> resolve(defs: List<ScriptDef>): List<T> = resolve(defs, T::class)
}
