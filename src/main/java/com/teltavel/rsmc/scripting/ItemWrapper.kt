/*
 * Exposes a stack's registry name and count to scripts. Writes to count go straight to the wrapped
 * stack.
 */
package com.teltavel.rsmc.scripting

import net.minecraft.world.item.ItemStack

/**
 * An item stack as scripts see it.
 */
class ItemWrapper(val stack: ItemStack) {
    val id: String
        get() = "${stack.item.registryName}"

    var count: Int
        get() = stack.count
        set(value) {
            stack.count = value
        }

    companion object {
        /**
         * Every read builds a new wrapper around ItemStack.EMPTY.
         */
        val EMPTY: ItemWrapper
            get() = ItemWrapper(ItemStack.EMPTY)
    }
}
