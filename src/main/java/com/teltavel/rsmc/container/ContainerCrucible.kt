/*
 * Builds the menu for a potion crucible block entity. It holds three filtered slots for an
 * ingredient, a herb and a liquid plus one display slot, taken from the inventory the block entity
 * returns for the viewer's profile id, then the player's own slots from index 4. Changes in the
 * filtered slots call updateRecipe for this player. m_6875_ keeps the menu valid only while the
 * registered crucible block is still at that position and the player is within range, and m_7648_
 * sorts clicked stacks by their ingredient, herb and liquid properties.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.block.tileentity.BlockEntityPotionCrucible
import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.container.slots.SlotLambda
import com.teltavel.rsmc.container.slots.SlotVisual
import com.teltavel.rsmc.item.herb
import com.teltavel.rsmc.item.ingredient
import com.teltavel.rsmc.item.liquid
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.world.double
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.item.ItemStack

class ContainerCrucible(
    windowId: Int,
    private val invPlayer: Inventory,
    private val handler: BlockEntityPotionCrucible
) : AbstractContainerMenu(ContainerLibrary.crucible, windowId) {

    init {
        val id = invPlayer.f_35978_.m_36316_().id
        val inventory = handler.getInventory(id)
        val changeInteractionHandler: () -> Unit = { handler.updateRecipe(invPlayer.f_35978_) }

        // Each filtered slot accepts only stacks whose matching property is non-null. Slot indices
        // 0, 1 and 2 are the same targets m_7648_ uses for ingredient, herb and liquid.
        m_38897_(SlotLambda(
            inventory, 0, 52, 17,
            changeInteractionHandler, { it.ingredient != null }
        ))
        m_38897_(SlotLambda(
            inventory, 1, 52, 35, changeInteractionHandler, { it.herb != null }
        ))
        m_38897_(SlotLambda(
            inventory, 2, 52, 53, changeInteractionHandler, { it.liquid != null }
        ))
        // Index 3 is the display slot, and the index < 4 branch of m_7648_ covers it too.
        m_38897_(SlotVisual(inventory, 3, 108, 35))

        addPlayerSlots(invPlayer, 8, 84, ::m_38897_)
    }

    override fun m_6875_(player: Player): Boolean = with(player) {
        // The block is checked against the registered crucible by equality, not by its type.
        if (f_19853_.m_8055_(handler.m_58899_()).m_60734_() == ItemLibrary.crucible.get()) {
            return m_20238_(handler.m_58899_().double.m_82520_(0.5, 0.5, 0.5)) <= 64.0
        }
        return false
    }

    fun getProgressFloat() =  handler.getProgressFloat(invPlayer.f_35978_.m_36316_().id)

    override fun m_7648_(playerEntity: Player, index: Int): ItemStack {
        val slot = m_38853_(index) ?: return ItemStack.f_41583_
        val slotStack = slot.m_7993_()

        if (slotStack.m_41619_()) return ItemStack.f_41583_

        val clickedStack = slotStack.m_41777_()
        // Menu slots 0 to 3 move into the player section, from index 4 up to the total slot count.
        if (index < 4) {
            if (!m_38903_(slotStack, 4, f_38839_.size, false)) return ItemStack.f_41583_
        } else {
            // Each check runs on its own, so a stack with several properties is tried against each
            // matching slot in turn. A failed merge aborts with the empty stack, and whatever a
            // successful merge leaves goes on to the next step.
            if (slotStack.ingredient != null && !m_38903_(slotStack, 0, 1, false)) return ItemStack.f_41583_
            if (slotStack.herb != null && !m_38903_(slotStack, 1, 2, false)) return ItemStack.f_41583_
            if (slotStack.liquid != null && !m_38903_(slotStack, 2, 3, false)) return ItemStack.f_41583_

            // Main inventory moves to the hotbar, the hotbar to the main inventory
            val section = when (index) {
                in 4..30 -> 31 to 40
                else -> 4 to 31
            }

            // For example, index 12 is in 4..30 and goes to 31 until 40, while index 35 goes to 4
            // until 31.
            if (!m_38903_(slotStack, section.first, section.second, false)) return ItemStack.f_41583_
        }

        if (slotStack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_)
        } else {
            slot.m_6654_()
        }

        // This is the stack as it was before the moves, returned once every merge attempt has gone
        // through.
        return clickedStack
    }


}
