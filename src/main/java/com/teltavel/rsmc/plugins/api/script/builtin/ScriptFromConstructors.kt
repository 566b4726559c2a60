/*
 * Makes a builtin script from a property map: an object declaration is returned directly,
 * otherwise the widest constructor the properties can fill is called, its values converted by the
 * manager's Gson.
 */
package com.teltavel.rsmc.plugins.api.script.builtin

import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BaseScript
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance
import kotlin.reflect.jvm.javaType

/**
 * Makes the script through the first constructor whose parameters the properties fill.
 */
class ScriptFromConstructors(private val scriptClass: KClass<out BaseScript>) : ScriptProvider {
    override fun get(properties: Map<String, Any>, manager: PluginManager): BaseScript? {
        scriptClass.objectInstance?.let { return it }
        for (constructor in scriptClass.constructors.sortedByDescending { it.parameters.size }) {
            val params = constructor.parameters
            // Rejects constructors with a required, non-nullable parameter that has no property.
            if (params.any { !it.isOptional && !it.type.isMarkedNullable && it.name !in properties }) continue
            // Unset optional parameters are left out so their defaults apply, and unset nullable
            // required ones get null.
            val args = params.filter { it.name in properties || !it.isOptional }.associateWith {
                if (it.name !in properties) null
                else manager.gson.fromJson<Any>(manager.gson.toJsonTree(properties[it.name]), it.type.javaType)
            }
            return constructor.callBy(args)
        }
        return if (properties.isEmpty()) scriptClass.createInstance() else null
    }
}
