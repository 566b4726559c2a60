package com.teltavel.rsmc.util.inventory

import com.teltavel.rsmc.item.inventoryHandler
import net.minecraft.world.item.ItemStack
import kotlin.math.min

/**
 * Shrinks this stack by up to [remaining] items and returns how many were actually taken.
 */
fun ItemStack.consume(remaining: Int): Int {
    val toConsume = min(remaining, this.m_41613_())
    this.m_41764_(this.m_41613_() - toConsume)
    return toConsume
}

fun ItemStack.merge(stack: ItemStack): Boolean {
    val inSlot: ItemStack = this
    val handler = inSlot.m_41720_().inventoryHandler
    if (handler != null) {
        val result = handler.mergeItem(inSlot, stack)
        if (result != null) {
            return result
        }
    }
    return inSlot.defaultMerge(other = stack)
}

private fun ItemStack.defaultMerge(other: ItemStack): Boolean {
    val inSlot: ItemStack = this
    val stack = other

    // Check if the items are equal and can be merged
    if (!areItemStacksEqual(inSlot, stack)) {
        return false
    }

    val transferCount = min(inSlot.m_41741_() - inSlot.m_41613_(), stack.m_41613_())
    if (transferCount == 0) {
        return false
    }

    // Merge the items
    inSlot.m_41764_(inSlot.m_41613_() + transferCount)
    stack.m_41764_(stack.m_41613_() - transferCount)

    return true
}

fun areItemStacksEqual(stack1: ItemStack, stack2: ItemStack): Boolean {
    return ItemStack.m_150942_(stack1, stack2)
}
