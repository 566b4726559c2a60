/*
 * A Slot whose m_5857_ and m_8010_ always return false and whose m_5852_ discards the stack it is
 * given. The showStack flag decides m_6657_.
 */
package com.teltavel.rsmc.container.slots

import net.minecraft.world.Container
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack

class SlotVisual(
    inv: Container,
    index: Int,
    xPosition: Int,
    yPosition: Int,
    private val showStack: Boolean = true
) : Slot(inv, index, xPosition, yPosition) {
    override fun m_5857_(stack: ItemStack): Boolean {
        return false
    }

    override fun m_8010_(playerIn: Player): Boolean {
        return false
    }

    override fun m_6657_(): Boolean {
        // When showStack is false, m_6657_ is forced to false; otherwise the base Slot decides.
        return if (showStack) {
            super.m_6657_()
        } else {
            false
        }
    }

    override fun m_5852_(stack: ItemStack) {}
}
