/*
 * Declares a hook for processing named plugin definitions, where the parent-aware overload
 * defaults to the name-only one, which does nothing.
 */
package com.teltavel.rsmc.plugins.api.json

import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject

interface PluginDef<T : PluginObject> {
    fun process(name: String, manager: PluginManager) {

    }

    /**
     * Drops parent by default, so overriding only the two-argument overload still takes effect.
     */
    fun process(name: String, parent: T?, manager: PluginManager) {
        process(name, manager)
    }
}
