package com.teltavel.rsmc.plugins.api.data

/**
 * Keeps [block] as part of a builtin plugin: it runs with the shared properties on every load.
 */
fun <M : DataManager<*>> M.builtin(block: M.(Map<String, Any>) -> Unit) {
    builtins += { properties -> block(properties) }
}

@JvmName("builtinOf")
fun <M : DataManager<*>> builtin(manager: M, block: M.(Map<String, Any>) -> Unit) = manager.builtin(block)

@Suppress("UNCHECKED_CAST")
fun Map<String, Any>.recursiveGet(path: List<String>): Any? {
    val value = this[path.firstOrNull() ?: return null]
    return if (path.size == 1) value else (value as? Map<String, Any>)?.recursiveGet(path.drop(1))
}
