package com.teltavel.rsmc.plugins.api.script.builtin

import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BaseScript

/**
 * Makes one builtin script from a definition's properties.
 */
interface ScriptProvider {
    fun get(properties: Map<String, Any>, manager: PluginManager): BaseScript?
}
