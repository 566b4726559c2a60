/*
 * Builds nested maps from a DSL: "key" to value stores an entry, and "key" { ... } stores a child
 * map built by a new builder.
 */
package com.teltavel.rsmc.kson

class KSON private constructor(private val map: MutableMap<String, Any?>) {
    companion object {
        operator fun invoke(block: KSON.() -> Unit): Map<String, Any?> {
            val map = mutableMapOf<String, Any?>()
            KSON(map).block()
            return map
        }
    }

    infix fun String.to(value: Any?) = map.set(this, value)

    operator fun String.invoke(block: KSON.() -> Unit) = map.set(this, KSON { block() })
}
