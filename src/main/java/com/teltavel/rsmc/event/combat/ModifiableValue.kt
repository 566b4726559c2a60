/*
 * Combines keyed modifiers into one scaled value; each change to modifiers or force first calls
 * check() from Memo.
 */
package com.teltavel.rsmc.event.combat

import com.teltavel.rsmc.util.Memo

class ModifiableValue(original: Double): Memo<Double>(original) {
    private val modifiers: MutableList<Modifier> = ArrayList()

    fun getResult(): Double {
        val groups = modifiers.groupBy { it.key }

        val sums = groups.mapValues { entry ->
            entry.value.sumOf { it.value }
        }

        // Same-key amounts add and different keys multiply: a value of 2.0 with a=0.1, a=0.2 and
        // b=0.5 gives 2.0 × 1.3 × 1.5 = 3.9.
        val result = sums.values.fold(value) { acc, d ->
            acc * (d + 1)
        }

        // force post-processes the product and returns it unchanged by default.
        return force(result)
    }

    var force: (Double) -> Double = { it }
        set(value) {
            check()
            field = value
        }

    operator fun plusAssign(modifier: Modifier) {
        check()
        modifiers.add(modifier)
    }

    fun removeIf(block: (Modifier) -> Boolean) {
        check()
        modifiers.removeIf { block(it) }
    }
}
