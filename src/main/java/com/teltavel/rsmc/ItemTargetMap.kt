/*
 * Kotlin property delegate that keeps one value per receiver object in a private HashMap. It
 * returns null when nothing is stored for that receiver.
 */
package com.teltavel.rsmc

import kotlin.reflect.KProperty

class ItemTargetMap<K : Any, V> {

    private val map = HashMap<K, V>()

    operator fun getValue(ref: K, property: KProperty<*>): V? {
        return map[ref]
    }

    operator fun setValue(ref: K, property: KProperty<*>, value: V?) {
        map.setOrRemove(ref, value)
    }

    operator fun contains(key: K): Boolean {
        return map.containsKey(key)
    }
}
