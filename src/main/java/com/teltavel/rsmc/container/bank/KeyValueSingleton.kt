/*
 * Maps each item's key to the item in insertion order, for lookup by key and ordered iteration.
 */
package com.teltavel.rsmc.container.bank

class KeyValueSingleton<T : ObjectKey>(vararg items: T) : Iterable<T> {

    private val itemMap: LinkedHashMap<String, T> = LinkedHashMap()

    init {

        for (item in items) {
            addItem(item)
        }

    }

    fun addItem(item: T) {
        itemMap[item.key] = item
    }

    operator fun get(key: String): T {
        // A missing key throws NullPointerException rather than returning null.
        return itemMap[key]!!
    }

    override fun iterator(): Iterator<T> {
        return itemMap.values.iterator()
    }

}
