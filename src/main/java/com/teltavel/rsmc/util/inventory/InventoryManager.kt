/*
 * Declares inventory operations over an iterable of stacks. The Item and ItemStack overloads wrap
 * the three predicate forms, so an implementation supplies only those, addItem, hasEmptySlots and
 * an iterator.
 */
package com.teltavel.rsmc.util.inventory

import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

interface InventoryManager : Iterable<ItemStack> {

    fun hasItem(item: Item, amt: Int = 1) = hasItem(amt) { it.m_150930_(item) }

    fun getCount(item: Item): Int = getCount { it.m_150930_(item) }

    fun consumeItem(item: Item, amt: Int = 1) = consumeItem(amt) { it.m_150930_(item) }

    /**
     * amt defaults to the given stack's m_41613_(), and slots are matched against it with
     * ItemStack.m_150942_ instead of m_150930_.
     */
    fun hasItem(stack: ItemStack, amt: Int = stack.m_41613_()) = hasItem(amt) { ItemStack.m_150942_(it, stack) }

    fun getCount(stack: ItemStack): Int = getCount { ItemStack.m_150942_(it, stack) }

    fun consumeItem(stack: ItemStack, amt: Int = stack.m_41613_()) = consumeItem(amt) { ItemStack.m_150942_(it, stack) }

    fun hasItem(amt: Int = 1, predicate: (ItemStack) -> Boolean): Boolean

    fun getCount(predicate: (ItemStack) -> Boolean): Int

    fun consumeItem(amt: Int = 1, predicate: (ItemStack) -> Boolean): Int

    fun addItem(stack: ItemStack, dropRemaining: Boolean = true): Int

    val hasEmptySlots: Boolean
}
