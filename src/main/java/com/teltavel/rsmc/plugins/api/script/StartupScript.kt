/*
 * Lets a startup script hand in an extra plugin container.
 */
package com.teltavel.rsmc.plugins.api.script

import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.json.PluginContainer

/**
 * Run while plugins load, it can hand in more definitions.
 */
interface StartupScript : BaseScript {
    fun getDefinitions(manager: PluginManager): PluginContainer? = null

    class Wrapped(private val script: InvocableScript) : StartupScript {
        /**
         * Calls getDefinitions with no arguments if the script has it, turns the result into a
         * string and parses it as a container; a missing function or a null result gives null.
         */
        override fun getDefinitions(manager: PluginManager): PluginContainer? =
            script.invokeIfPresent("getDefinitions") { emptyMap() }?.getPolyString()
                ?.let { manager.gson.fromJson(it, PluginContainer::class.java) }
    }
}
