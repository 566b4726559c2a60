package com.teltavel.rsmc.plugins.api

/**
 * (De)serializable object that represents a plugin.info file
 */
class PluginInfo(
    val name: String,
    val dependencies: List<String>
)
