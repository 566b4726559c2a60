package com.teltavel.rsmc.plugins.api.script

/**
 * A script a plugin names: builtin (Kotlin) or from a plugin's sources. [getProperties] are the values it
 * was made with, so it can be written back as a definition.
 */
interface BaseScript {
    fun getProperties(): Map<String, Any?> = emptyMap()
}
