/*
 * Stores entries in an insertion-ordered map keyed by K and tells each entry when it is added or
 * removed. set calls onRemoved on a replaced value before calling onAdded on the new one, and
 * removal and clearing call onRemoved.
 */
package com.teltavel.rsmc.plugins.api.data

import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import kotlin.reflect.KClass

/**
 * A data manager whose entries are keyed by [K], named in plugins by [getKeyAsString].
 */
abstract class KeyValueDataManager<K : Any, T : PluginObject>(
    name: String,
    defType: KClass<out PluginDef<out T>>,
) : DataManager<T>(name, defType) {

    private val items = LinkedHashMap<K, T>()

    abstract fun getKeyFromString(key: String): K?

    abstract fun getKeyAsString(key: K): String

    val keys: Set<K> get() = items.keys

    val entries: Set<Map.Entry<K, T>> get() = items.entries

    override val allItems: Collection<T> get() = items.values

    operator fun get(key: K): T? = items[key]

    operator fun set(key: K, value: T) {
        items.put(key, value)?.onRemoved()
        value.onAdded()
    }

    /**
     * A name that does not convert to a key finds nothing, and removeItem then does nothing.
     */
    override fun getItem(name: String): T? = getKeyFromString(name)?.let { items[it] }

    override fun removeItem(name: String) {
        getKeyFromString(name)?.let { items.remove(it) }?.onRemoved()
    }

    override fun clearItems() {
        items.values.forEach { it.onRemoved() }
        items.clear()
    }

    /**
     * Entries whose keys turn into the same string collapse into one, and the later entry wins.
     */
    override fun toDefs(): Map<String, Any?> = items.entries.associate { getKeyAsString(it.key) to it.value.toDef() }
}
