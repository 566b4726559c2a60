package com.teltavel.rsmc.plugins.api.script

import com.teltavel.rsmc.plugins.api.PluginManager

/**
 * Filled from a script definition's properties, it makes the builtin script.
 */
interface BuiltinProvider<T : BaseScript> {
    fun getScript(manager: PluginManager): T?
}
