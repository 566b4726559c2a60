/*
 * Implements InventoryManager over a Forge IItemHandler by scanning its slots in index order.
 * Queries and consumption test each slot's stack with a predicate and add up or subtract its
 * m_41613_ value. addItem first tops up stacks that already match, then uses slots whose stack
 * reports m_41619_, and it changes the passed stack as it goes. No state is held beyond the
 * wrapped handler.
 */
package com.teltavel.rsmc.util.inventory

import com.teltavel.rsmc.container.inventory.items
import net.minecraft.world.item.ItemStack
import net.minecraftforge.items.IItemHandler
import kotlin.math.min

class GenericInventoryManager(
    private val inv: IItemHandler
) : InventoryManager {

    /**
     * Returns as soon as the matching m_41613_ values cover amt. For example, amt 5 with matches
     * of 3 then 4 leaves remaining at -2 and returns true. An amt of 0 or less returns true, even
     * when there are no slots.
     */
    override fun hasItem(amt: Int, predicate: (ItemStack) -> Boolean): Boolean {
        var remaining = amt

        for (slot in 0 until inv.slots) {
            val inSlot = inv.getStackInSlot(slot)

            if (predicate(inSlot)) {
                remaining -= inSlot.m_41613_()

                if (remaining <= 0) {
                    return true
                }
            }
        }

        return remaining <= 0
    }

    /**
     * Compares only m_41720_ and m_41783_, so stacks with different m_41613_ values can still
     * merge.
     */
    private fun areItemStacksEqual(stack1: ItemStack, stack2: ItemStack): Boolean {
        return stack1.m_41720_() == stack2.m_41720_() && stack1.m_41783_() == stack2.m_41783_()
    }

    override fun getCount(predicate: (ItemStack) -> Boolean): Int {
        var count = 0
        for (i in 0 until inv.slots) {
            val inSlot = inv.getStackInSlot(i)

            if (predicate(inSlot)) {
                count += inSlot.m_41613_()
            }
        }
        return count
    }

    override fun consumeItem(amt: Int, predicate: (ItemStack) -> Boolean): Int {
        var remaining = amt
        for (i in 0 until inv.slots) {
            val inSlot = inv.getStackInSlot(i)

            if (predicate(inSlot)) {
                val toConsume = inSlot.consume(remaining)
                if (inSlot.m_41613_() == 0) {
                    inv.insertItem(i, ItemStack.f_41583_, false)
                }
                // remaining drops by what consume reports. The method returns the part of amt
                // still uncovered, or 0 once it is met.
                remaining -= toConsume
                if (remaining <= 0) return 0
            }
        }
        return remaining
    }

    override fun addItem(stack: ItemStack, dropRemaining: Boolean): Int {
        if (stack.m_41619_()) return 0

        // Loop through each slot to find existing stack and merge
        for (slot in 0 until inv.slots) {
            val inSlot = inv.getStackInSlot(slot)

            if (areItemStacksEqual(inSlot, stack) && inv.isItemValid(slot, stack)) {
                // Room is capped on both sides: with inSlot.m_41741_() 64, inSlot.m_41613_() 60
                // and stack.m_41613_() 10, four items move and stack keeps 6.
                val transferCount = min(inSlot.m_41741_() - inSlot.m_41613_(), stack.m_41613_())
                if (transferCount == 0) continue

                inSlot.m_41764_(inSlot.m_41613_() + transferCount)
                stack.m_41764_(stack.m_41613_() - transferCount)

                if (stack.m_41619_()) return 0
            }
        }

        // Loop through each slot to find an empty slot and insert the stack
        for (slot in 0 until inv.slots) {
            val inSlot = inv.getStackInSlot(slot)

            if (inSlot.m_41619_() && inv.isItemValid(slot, stack)) {
                val result = inv.insertItem(slot, stack.m_41777_(), false)
                // stack shrinks by what the slot holds after the insert, so the caller's stack
                // shows what is left.
                stack.m_41764_(stack.m_41613_() - inv.getStackInSlot(slot).m_41613_())
                if (result.m_41619_()) return 0
            }
        }

        // Returns the leftover that fit nowhere, which stack itself now also holds.
        return stack.m_41613_()
    }

    override val hasEmptySlots: Boolean
        get() {
            for (slot in 0 until inv.slots) {
                val inSlot = inv.getStackInSlot(slot)
                if (inSlot.m_41619_()) {
                    return true
                }
            }
            return false
        }

    override fun iterator() = inv.items.iterator()
}
