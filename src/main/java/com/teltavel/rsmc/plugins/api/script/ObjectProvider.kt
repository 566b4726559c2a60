package com.teltavel.rsmc.plugins.api.script

import com.teltavel.rsmc.plugins.api.PluginEntry
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import kotlin.reflect.KClass

/**
 * Makes scripts and modules from the sources it accepts.
 */
interface ObjectProvider {
    fun clear()

    /**
     * Whether this provider handles the given plugin entry. Only accepted entries should reach it.
     */
    fun accept(source: PluginEntry): Boolean

    /**
     * May return null, so callers must handle a missing module.
     */
    fun getModule(path: String, properties: Map<String, Any>): Any?

    fun <T : BaseScript> get(def: ScriptDef, target: KClass<out T>): T?
}
