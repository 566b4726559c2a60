/*
 * Applies parsed plugin entries to one data manager in two passes over the entries stored under
 * that manager's name: typed definitions first, then raw JSON elements.
 */
package com.teltavel.rsmc.plugins.api.json

import com.google.gson.JsonElement
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.data.DataManager

class PluginContainer(
    private val managedMaps: Map<String, Map<String, PluginDefWithParent?>>,
    private val unmanagedMaps: Map<String, Map<String, JsonElement>>,
) {

    fun load(manager: PluginManager, dataManager: DataManager<out PluginObject>) {
        // A null definition marks an entry that could not be read, so its key is removed instead
        // of processed.
        managedMaps[dataManager.name]?.forEach { (key, value) ->
            if (value != null) {
                value.process(key, manager, dataManager)
            } else {
                dataManager.removeItem(key)
            }
        }

        unmanagedMaps[dataManager.name]?.forEach { (key, value) ->
            if (!dataManager.process(key, value, manager)) {
                dataManager.removeItem(key)
            }
        }
    }
}
