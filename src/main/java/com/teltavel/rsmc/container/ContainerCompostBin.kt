/*
 * Builds the menu for a compost bin block entity. It holds two filtered slots and one display
 * slot, taken from the inventory the block entity returns for the viewer's profile id, followed by
 * the player's own slots. Edits to the filtered slots call the block entity's updateRecipe for
 * that player. m_6875_ keeps the menu valid only while the block at the position is still a
 * compost bin and the player is close to it, and m_7648_ routes a clicked stack between the
 * sections.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.block.BlockCompostBin
import com.teltavel.rsmc.block.tileentity.BlockEntityCompostBin
import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.container.slots.SlotLambda
import com.teltavel.rsmc.container.slots.SlotVisual
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.world.double
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items

class ContainerCompostBin(
    windowId: Int,
    private val invPlayer: Inventory,
    val handler: BlockEntityCompostBin
) : AbstractContainerMenu(ContainerLibrary.compostBin, windowId) {

    /**
     * These are the menu slot indices. The player's slots are added after them, from index 3
     * upward, which is why the ranges in m_7648_ start at 3.
     */
    companion object {
        const val INPUT_SLOT = 0
        const val BUCKET_SLOT = 1
        const val OUTPUT_SLOT = 2
    }

    init {
        val uuid = invPlayer.f_35978_.m_36316_().id
        val inventory = handler.getInventory(uuid)
        // Both SlotLambda slots get this callback, and it calls updateRecipe with this menu's
        // player.
        val changeInteractionHandler: () -> Unit = { handler.updateRecipe(invPlayer.f_35978_) }

        m_38897_(SlotLambda(inventory, INPUT_SLOT, 98, 26, changeInteractionHandler, ItemLibrary::isOrganic))
        // Only stacks that pass m_150930_ for Items.f_42446_ are allowed in the bucket slot.
        m_38897_(SlotLambda(inventory, BUCKET_SLOT, 98, 44, changeInteractionHandler, { it.m_150930_(Items.f_42446_) }))
        m_38897_(SlotVisual(inventory, 2, 152, 35))

        addPlayerSlots(invPlayer, 8, 84, ::m_38897_)
    }

    override fun m_6875_(player: Player): Boolean = with(player) {
        if (f_19853_.m_8055_(handler.m_58899_()).m_60734_() is BlockCompostBin) {
            // Distance is measured from the block's centre, its position offset by 0.5 on each
            // axis. Any other block at that position falls through to false.
            return m_20238_(handler.m_58899_().double.m_82520_(0.5, 0.5, 0.5)) <= 64.0
        }
        return false
    }

    fun getProgressFloat() = handler.getProgressFloat(invPlayer.f_35978_.m_36316_().id)

    override fun m_7648_(playerEntity: Player, index: Int): ItemStack {
        val slot = m_38853_(index) ?: return ItemStack.f_41583_
        val slotStack = slot.m_7993_()

        // An empty slot moves nothing, and the empty stack is returned.
        if (slotStack.m_41619_()) return ItemStack.f_41583_

        // This is taken before any move, because the moves below change slotStack; it is what the
        // method returns after a move goes through.
        val clickedStack = slotStack.m_41777_()
        when (index) {
            INPUT_SLOT, BUCKET_SLOT -> {
                // The two filtered slots empty into the range 3 up to, but not including, 39,
                // which spans all slots added by addPlayerSlots.
                if (!m_38903_(slotStack, 3, 39, false)) return ItemStack.f_41583_
            }

            else -> {
                // The input slot is tried first, then the bucket slot. A stack that one of them
                // accepts but cannot be merged into aborts the whole move.
                if (returnEmpty(INPUT_SLOT, slotStack)) {
                    return ItemStack.f_41583_
                }

                if (returnEmpty(BUCKET_SLOT, slotStack)) {
                    return ItemStack.f_41583_
                }

                // Main inventory moves to the hotbar, everything else to the main inventory
                val section = when (index) {
                    in 3..29 -> 30 to 39
                    else -> 3 to 30
                }

                // For example, index 10 lies in 3..29, so its stack goes to 30 until 39. Index 35
                // goes to 3 until 30.
                if (!m_38903_(slotStack, section.first, section.second, false)) return ItemStack.f_41583_
            }
        }

        // An emptied slot is set to the empty stack; otherwise m_6654_ is called on the slot.
        if (slotStack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_)
        } else {
            slot.m_6654_()
        }

        return clickedStack
    }

    /**
     * Returns true only when the slot accepts the stack by m_5857_ and m_38903_ into the one-slot
     * range slot until slot+1 returns false. A stack the slot rejects gives false, so the caller
     * goes on to the next target.
     */
    private fun returnEmpty(slot: Int, stack: ItemStack): Boolean {
        return m_38853_(slot).m_5857_(stack) && !m_38903_(stack, slot, slot + 1, false)
    }
}
