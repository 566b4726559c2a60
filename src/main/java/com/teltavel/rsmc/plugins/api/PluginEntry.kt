package com.teltavel.rsmc.plugins.api

/**
 * An entry into a plugin, which is represented as a .zip file.
 *
 * @param fileName File name in the zip.
 * @param content File content inside the plugin.
 * @see Plugin
 */
data class PluginEntry(
    val fileName: String,
    val content: String
) {
    val name: String
    val type: String?

    init {
        val split = fileName.split(".")
        name = split[0]
        type = split.getOrNull(1)
    }
}
