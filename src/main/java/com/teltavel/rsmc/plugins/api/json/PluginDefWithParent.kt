/*
 * Pairs a parsed definition with an optional parent name and applies it to a data manager, logging
 * any failure instead of propagating it.
 */
package com.teltavel.rsmc.plugins.api.json

import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.data.DataManager

class PluginDefWithParent(
    private val parent: String?,
    private val def: PluginDef<PluginObject>,
) {

    fun process(name: String, manager: PluginManager, dataManager: DataManager<out PluginObject>) {
        try {
            // Without an explicit parent, the existing item under the entry's own name serves as
            // the base.
            val parent = this.parent ?: name
            val parentObj = dataManager.getItem(parent)

            def.process(name, parentObj, manager)
        } catch (e: Throwable) {
            manager.logger.error("Caught error processing a plugin entry named $name", e)
            manager.logger.error(def.toString())
        }
    }

}
