package com.teltavel.rsmc.plugins.api.script.builtin

import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import kotlin.reflect.KClass

/**
 * Fills the script's [BuiltinProvider] from the properties, then asks it for the script.
 */
class ScriptFromClass(private val providerClass: KClass<out BuiltinProvider<*>>) : ScriptProvider {
    override fun get(properties: Map<String, Any>, manager: PluginManager): BaseScript? =
        manager.gson.fromJson(manager.gson.toJsonTree(properties), providerClass.java).getScript(manager)
}
