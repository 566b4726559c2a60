/*
 * Menu base for a block with a 3x3 grid plus one output slot, where each player gets their own
 * inventory from the block entity, looked up by profile id. Slots are laid out as grid, then
 * output at index 9, then player slots from index 10. Every grid change calls the subclass's
 * handleChange with the block entity and the player. Subclasses supply the block that keeps the
 * menu valid.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.block.tileentity.BlockEntityMultiInventory
import com.teltavel.rsmc.container.inventory.addGridSlots
import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.container.slots.SlotVisual
import com.teltavel.rsmc.world.double

import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.MenuType
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.Block

abstract class ContainerGridUtility<T : BlockEntityMultiInventory<*>>(type: MenuType<*>, windowId: Int, private val invPlayer: Inventory, private val handler: T) : AbstractContainerMenu(type, windowId) {
    abstract fun handleChange(handler: T, player: Player)

    init {
        val inventory = handler.getInventory(invPlayer.f_35978_.m_36316_().id)
        // GRID_SIZE 3 gives nine grid slots, indices 0-8.
        addGridSlots(inventory, GRID_SIZE, this::m_38897_) { handleChange(handler, invPlayer.f_35978_) }
        // The output sits at container index OUTPUT_SLOT, 9, directly after the grid.
        m_38897_(SlotVisual(inventory, OUTPUT_SLOT, 126, 35, false))

        addPlayerSlots(invPlayer, 8, 84, this::m_38897_)
    }

    val progressFloat: Float
        get() = handler.getProgressFloat(invPlayer.f_35978_.m_142081_())

    abstract val block: Block
    /**
     * Valid while the block at the entity's position is still this block and the player is within
     * 64 squared distance (8 blocks) of its centre.
     */
    override fun m_6875_(player: Player): Boolean {
        return (player.f_19853_.m_8055_(handler.m_58899_()).m_60734_() == block &&
                player.m_20238_(handler.m_58899_().double.m_82520_(0.5, 0.5, 0.5)) <= 8 * 8)
    }

    override fun m_7648_(player: Player, index: Int): ItemStack {
        val slot = m_38853_(index) ?: return ItemStack.f_41583_
        val slotStack = slot.m_7993_()
        if (slotStack.m_41619_()) return ItemStack.f_41583_
        val newStack = slotStack.m_41777_()

        // Grid and output (below 10) go to player slots 10 through the end. Player slots go to 0
        // until 9, end exclusive, so shift-clicks never fill the output slot.
        val (start, end) = if (index < 10) Pair(10, this.f_38839_.size) else Pair(0, 9)
        if (!m_38903_(slotStack, start, end, false)) return ItemStack.f_41583_

        if (slotStack.m_41619_()) slot.m_5852_(ItemStack.f_41583_)
        else slot.m_6654_()

        return newStack
    }

    companion object {
        const val GRID_SIZE = 3
        const val OUTPUT_SLOT = GRID_SIZE * GRID_SIZE
    }
}
