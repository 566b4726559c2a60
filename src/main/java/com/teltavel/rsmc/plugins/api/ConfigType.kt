package com.teltavel.rsmc.plugins.api

/**
 * A [ConfigType] represents a type of json file that can be used to configure
 * the plugin
 */
class ConfigType(val name: String, private val transform: (String) -> (String)) {
    fun take(entries: Collection<PluginEntry>): List<String> = entries
        .filter { it.type == name }
        .map { transform(it.content) }
}
