/*
 * Holds startup data: shared properties to copy into a caller's map, and script references to
 * resolve into plugin containers.
 */
package com.teltavel.rsmc.plugins.api.json

import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.StartupScript

class PluginInitialization(
    private val sharedProperties: Map<String, Any>?,
    private val startupScripts: List<ScriptDef>?,
) {
    fun loadSharedProperties(map: MutableMap<String, Any>) {
        // putAll overwrites existing keys that have the same name.
        sharedProperties?.let { map.putAll(it) }
    }

    fun loadDefinitions(manager: PluginManager): List<PluginContainer> {
        // Unresolved scripts and null definitions are dropped; a missing list gives an empty
        // result.
        return startupScripts?.mapNotNull {
            manager.resolve(it, StartupScript::class)?.getDefinitions(manager)
        } ?: emptyList()
    }
}
