/*
 * Names a script with optional properties and asks each provider in list order for it, returning
 * the first non-null result or null.
 */
package com.teltavel.rsmc.plugins.api.json

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.ObjectProvider
import kotlin.reflect.KClass

data class  ScriptDef(
    val name: String,
    val properties: Map<String, Any>?,
) {

    fun <T: BaseScript> getScript(providers: List<ObjectProvider>, target: KClass<out T>): T? {
        return providers.firstNotNullOfOrNull {
            it.get(this, target)
        }
    }

}
