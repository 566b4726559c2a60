/*
 * A Slot whose m_6654_, m_5857_ and m_8010_ hooks each delegate to a constructor lambda. The
 * defaults do nothing or return true, so a caller only supplies the behaviour it needs to change.
 */
package com.teltavel.rsmc.container.slots

import net.minecraft.world.Container
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack

class SlotLambda(
    inventoryIn: Container,
    index: Int, xPosition: Int, yPosition: Int,
    private val slotChange: () -> Unit = {},
    private val isValid: (ItemStack) -> Boolean = { true },
    private val canTake: (Player) -> Boolean = { true }
) : Slot(inventoryIn, index, xPosition, yPosition) {
    override fun m_6654_() {
        slotChange()
    }

    override fun m_5857_(stack: ItemStack): Boolean {
        return isValid(stack)
    }

    override fun m_8010_(playerIn: Player): Boolean {
        return canTake(playerIn)
    }
}
