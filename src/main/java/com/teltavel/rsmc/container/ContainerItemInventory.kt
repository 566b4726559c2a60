/*
 * Lays out the slots of an item-backed IItemHandler in rows of nine above the player inventory
 * slots. m_7648_ hands a slot's stack to m_38903_ with the index range of the other region, and
 * m_150399_ passes clicks to super except on the slot whose stack is containerItemStack itself.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.item.ItemInventoryProvider
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.ClickType
import net.minecraft.world.item.ItemStack
import net.minecraftforge.items.IItemHandler
import net.minecraftforge.items.SlotItemHandler
import kotlin.math.ceil
import kotlin.math.min

class ContainerItemInventory(
    windowId: Int,
    playerInv: Inventory,
    private val containerItemStack: ItemStack,
    val itemStackInventory: IItemHandler,
    private val inventoryProvider: ItemInventoryProvider,
) : AbstractContainerMenu(ContainerLibrary.pouch, windowId) {
    init {
        val slotCount = itemStackInventory.slots
        // Rows round up, so 20 slots give ceil(2.22) = 3 rows.
        val numRows = ceil(slotCount / 9.0).toInt()

        for (row in 0 until numRows) {
            // The last row may be partial: with 20 slots, row 2 holds min(20 - 18, 9) = 2 slots.
            val slotsInRow = min(slotCount - 9 * row, 9)
            for (col in 0 until slotsInRow) {
                // Slots sit 18 units apart from x 8, y 12, so slot 10 (row 1, col 1) goes at x 26,
                // y 30.
                val slotId = row * 9 + col
                val xPos = 8 + col * 18
                val yPos = 12 + row * 18

                m_38897_(SlotItemHandler(itemStackInventory, slotId, xPos, yPos))
            }
        }

        //player inventory slots start at y 102, below the item inventory
        addPlayerSlots(playerInv, 8, 102, ::m_38897_)
    }

    override fun m_6875_(entityplayer: Player) = true

    override fun m_7648_(player: Player, slotIndex: Int): ItemStack {
        val slot = m_38853_(slotIndex)
        if (!slot.m_6657_()) return ItemStack.f_41583_

        val inSlot = slot.m_7993_()
        val someStackReference = inSlot.m_41777_()

        // The handler slots are added first in init, so they take indices below
        // itemStackInventory.slots, and the 36 slots after them are the player's.
        if (slotIndex in 0 until itemStackInventory.slots) {
            if (!this.m_38903_(inSlot, itemStackInventory.slots, itemStackInventory.slots + 36, false)) return ItemStack.f_41583_

            slot.m_40234_(inSlot, someStackReference)

        } else if (slotIndex >= itemStackInventory.slots) {
            // A stack that is containerItemStack is left where it is.
            if (inSlot != containerItemStack) {
                //only move items the provider accepts into the item inventory
                if (inventoryProvider.isItemValid(slotIndex, inSlot)) {
                    if (!this.m_38903_(inSlot, 0, itemStackInventory.slots, false)) return ItemStack.f_41583_

                    slot.m_40234_(inSlot, someStackReference)
                }
            }
        }

        if (inSlot.m_41613_() == 0) {
            slot.m_5852_(ItemStack.f_41583_)

        } else {
            slot.m_6654_()
        }

        // If the count did not change, nothing moved and the empty stack is returned.
        if (inSlot.m_41613_() == someStackReference.m_41613_()) return ItemStack.f_41583_

        slot.m_142406_(player, inSlot)
        return someStackReference
    }

    //override to prevent clicking on the slot holding the item that opened the ui
    override fun m_150399_(slotIndex: Int, button: Int, clickType: ClickType, player: Player) {
        // Negative indices go straight to super without a slot lookup.
        if (slotIndex < 0) {
            super.m_150399_(slotIndex, button, clickType, player)
            return
        }

        // The check uses identity (===), so only that exact stack instance blocks the click.
        if (this.m_38853_(slotIndex).m_7993_() === containerItemStack) return
        super.m_150399_(slotIndex, button, clickType, player)
    }
}
