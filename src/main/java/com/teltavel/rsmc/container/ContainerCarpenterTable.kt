/*
 * Builds a carpenter table menu over an inventory the block entity gives out per player, keyed by
 * the player's profile id, so each player sees their own slots and progress. Every table slot
 * change asks the block entity to update its recipe for that player. Shift-click moves stacks
 * between the table's slots and the player's.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.block.tileentity.BlockEntityCarpenterTable
import com.teltavel.rsmc.container.inventory.SLOT_SIZE
import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.container.slots.SlotLambda
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.world.double
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.item.ItemStack

/**
 * The carpenter table: a 7x7 store of materials and nails (slots 0-48), then the material (49), nail (50)
 * and room size (51, the stack's count) the prefab is built from (see RoomPrefab).
 */
class ContainerCarpenterTable(
    windowId: Int,
    private val invPlayer: Inventory,
    private val handler: BlockEntityCarpenterTable
) : AbstractContainerMenu(ContainerLibrary.carpenterTable, windowId) {

    init {
        val inventory = handler.getInventory(invPlayer.f_35978_.m_36316_().id)
        val change: () -> Unit = { handler.updateRecipe(invPlayer.f_35978_) }
        for (j in 0 until GRID)
            for (i in 0 until GRID)
                // Slot i + j * GRID sits at column i, row j; slot 10, for example, is column 3 of
                // row 1, drawn at x 8 + 3 * SLOT_SIZE.
                m_38897_(SlotLambda(inventory, i + j * GRID, 8 + i * SLOT_SIZE, 18 + j * SLOT_SIZE, change))
        for (i in 0 until 3)
            // Indices 49 to 51 are the material, nail and size slots, stacked in one column at x
            // 152.
            m_38897_(SlotLambda(inventory, STORE + i, 152, 18 + i * SLOT_SIZE, change))

        // Player slots start at index SLOTS (52), which the ranges in m_7648_ rely on.
        addPlayerSlots(invPlayer, 8, 18 + GRID * SLOT_SIZE + 14, ::m_38897_)
    }

    fun getProgressFloat() = handler.getProgressFloat(invPlayer.f_35978_.m_36316_().id)

    /**
     * Valid while the block at the table's position is still a carpenter table and the player is
     * within 8 blocks of its centre (squared distance up to 64).
     */
    override fun m_6875_(player: Player): Boolean =
        player.f_19853_.m_8055_(handler.m_58899_()).m_60734_() == ItemLibrary.carpenterTable.get() &&
            player.m_20238_(handler.m_58899_().double.m_82520_(0.5, 0.5, 0.5)) <= 8 * 8

    override fun m_7648_(player: Player, index: Int): ItemStack {
        val slot = m_38853_(index) ?: return ItemStack.f_41583_
        val slotStack = slot.m_7993_()
        if (slotStack.m_41619_()) return ItemStack.f_41583_
        val newStack = slotStack.m_41777_()

        // From the table (indices below 52) stacks go to the player's slots; from the player they
        // go only into the 7x7 store (0 until 49), never into the material, nail or size slots.
        val (start, end) = if (index < SLOTS) Pair(SLOTS, f_38839_.size) else Pair(0, STORE)
        // The move changes slotStack in place and reports false when nothing moved, in which case
        // nothing is returned.
        if (!m_38903_(slotStack, start, end, false)) return ItemStack.f_41583_

        if (slotStack.m_41619_()) slot.m_5852_(ItemStack.f_41583_)
        else slot.m_6654_()

        // Returns the stack as it was before the move, not what is left in the slot.
        return newStack
    }

    companion object {
        private const val GRID = 7
        private const val STORE = GRID * GRID
        private const val SLOTS = STORE + 3
    }
}
