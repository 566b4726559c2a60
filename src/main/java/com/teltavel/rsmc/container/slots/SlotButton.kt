/*
 * A Slot used as a clickable control rather than a holder. m_7993_ and m_6201_ report
 * ItemStack.f_41583_, m_5857_ refuses every stack, and m_5852_ drops writes. onClick passes the
 * slot, the click code and the ClickType to the supplied click callback.
 */
package com.teltavel.rsmc.container.slots

import net.minecraft.world.Container
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.ClickType
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack

open class SlotButton(
    inventory: Container,
    index: Int,
    x: Int, y: Int,
    private val click: (Slot, Pair<Int, ClickType>) -> Unit,
) : Slot(inventory, index, x, y) {
    override fun m_8010_(player: Player): Boolean {
        return true
    }

    override fun m_5857_(stack: ItemStack): Boolean {
        return false
    }

    override fun m_7993_(): ItemStack {
        return ItemStack.f_41583_
    }

    override fun m_6201_(amount: Int): ItemStack {
        return ItemStack.f_41583_
    }

    override fun m_5852_(stack: ItemStack) {}

    override fun m_6657_(): Boolean {
        return false
    }

    fun onClick(code: Int = 0, clickType: ClickType = ClickType.PICKUP) {
        // Defaults of 0 and ClickType.PICKUP let callers trigger the callback without giving click
        // details.
        click(this, code to clickType)
    }
}
