package com.teltavel.rsmc.plugins.api

/**
 * Builtin plugins are defined in code.
 */
interface BuiltinPlugin {
    /**
     * Binds [properties], a map of properties shared between plugins.
     * Does nothing by default.
     */
    fun bindSharedProperties(properties: Map<String, Any>) {}

    /**
     * Initialize the plugin
     */
    fun setup()
}
