package com.teltavel.rsmc.util

// An object whose registered entries can be iterated and looked up by name, in registration order
abstract class IterableObject<T : NamedObject> : Iterable<T> {
    private val entries = LinkedHashMap<String, T>()

    fun <R : T> register(entry: R): R {
        entries[entry.name] = entry
        return entry
    }

    operator fun get(name: String): T? = entries[name]

    override fun iterator(): Iterator<T> = entries.values.iterator()
}
