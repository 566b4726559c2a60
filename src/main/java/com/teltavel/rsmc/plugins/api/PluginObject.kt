package com.teltavel.rsmc.plugins.api

/**
 * An object held by a data manager: it is told when it is added or removed, and can turn itself back
 * into its definition.
 */
interface PluginObject {
    fun onAdded() {}

    fun onRemoved() {}

    fun toDef(): Any? = null
}
