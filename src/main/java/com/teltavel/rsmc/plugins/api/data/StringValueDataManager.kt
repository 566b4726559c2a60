package com.teltavel.rsmc.plugins.api.data

import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import kotlin.reflect.KClass

/**
 * A data manager whose entries are keyed by their plugin names.
 */
abstract class StringValueDataManager<T : PluginObject>(
    name: String,
    defType: KClass<out PluginDef<out T>>,
) : KeyValueDataManager<String, T>(name, defType) {
    override fun getKeyFromString(key: String): String = key

    override fun getKeyAsString(key: String): String = key
}
