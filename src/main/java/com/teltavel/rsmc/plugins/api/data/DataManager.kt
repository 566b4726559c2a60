package com.teltavel.rsmc.plugins.api.data

import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.google.gson.JsonElement
import kotlin.reflect.KClass

/**
 * Holds one kind of plugin data (the top-level key [name] of a plugin's config), filled on every load.
 */
abstract class DataManager<T : PluginObject>(
    val name: String,
    val defType: KClass<out PluginDef<out T>>,
) : Iterable<T> {

    private var loading = false
    private var lastHash = 0
    internal val builtins = mutableListOf<(Map<String, Any>) -> Unit>()

    abstract fun getItem(name: String): T?

    abstract fun removeItem(name: String)

    abstract val allItems: Collection<T>

    internal abstract fun clearItems()

    internal abstract fun toDefs(): Map<String, Any?>

    /**
     * Handles a raw config value; false removes the entry named [name].
     */
    open fun process(name: String, json: JsonElement, manager: PluginManager): Boolean = true

    open fun getDependencies(list: List<DataManager<*>>): List<DataManager<*>> = emptyList()

    open fun clearExtra() {}

    open fun postLoad() {}

    open fun isActive(): Boolean = true

    internal fun startLoading() {
        loading = true
        clearItems()
        clearExtra()
    }

    internal fun runBuiltins(properties: Map<String, Any>) = builtins.forEach { it(properties) }

    internal fun finishLoading() {
        loading = false
    }

    fun checkLoading() = check(loading) { "$name can only be changed while plugins load" }

    /**
     * Whether the items changed since the last check.
     */
    fun checkHash(): Boolean {
        val hash = toDefs().hashCode()
        return (hash != lastHash).also { lastHash = hash }
    }

    override fun iterator(): Iterator<T> = allItems.iterator()
}
