/*
 * A Slot whose reads, writes and removals go to its container at its own index plus an offset
 * taken from indexOffset on every call. This lets one slot show different stored stacks as the
 * offset changes.
 */
package com.teltavel.rsmc.container.slots

import net.minecraft.world.Container
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack

class PaginatedSlot(
    inv: Container,
    index: Int,
    x: Int, y: Int,
    private val indexOffset: () -> Int
) : Slot(inv, index, x, y) {

    override fun m_7993_(): ItemStack {
        // For example, an offset of 27 makes slot index 3 use container slot 30.
        val index = getCurrentSlotIndex()
        return f_40218_.m_8020_(index)
    }

    override fun m_5852_(stack: ItemStack) {
        val index = getCurrentSlotIndex()
        f_40218_.m_6836_(index, stack)
    }

    override fun m_6201_(amount: Int): ItemStack {
        val index = getCurrentSlotIndex()
        return f_40218_.m_7407_(index, amount)
    }

    override fun m_5866_(stack: ItemStack): Int {
        return m_6641_()
    }

    // The slot's own index shifted by the current page offset.
    private fun getCurrentSlotIndex(): Int {
        return indexOffset() + slotIndex
    }
}
