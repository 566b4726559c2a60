package com.teltavel.rsmc.plugins.builtin.barrows

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.plugins.json.common.ItemStackDef

/**
 * A Barrows chest reward, unlocked at [min] reward points; its count grows up to the count at [max].
 */
class DynamicBarrowsDrop(val min: RpCount, val max: RpCount, private val drop: (Pair<Int, Int>) -> Drop) {
    fun getDrop(count: Pair<Int, Int>) = drop(count)

    /** The reward is an [item] or a [table]. */
    class Def(val min: RpCount, val max: RpCount, val item: ItemStackDef?, val table: String?) {
        fun get(): DynamicBarrowsDrop? {
            item?.itemStack?.takeIf { !it.m_41619_() }?.let { stack ->
                return DynamicBarrowsDrop(min, max) { (a, b) -> stack.drops(a, b) }
            }
            val table = table ?: return null
            return DynamicBarrowsDrop(min, max) { (a, b) -> table.drops(a, b) }
        }
    }
}
