/*
 * Runs a crafting table where each player has their own Data, holding the matched prefab result
 * and the craft progress. updateRecipe rematches a player's result from their container.
 * updateInstance adds progress until it reaches the result's craft time, grants the stack, and
 * then rematches. The table also opens ContainerCarpenterTable as its menu.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.block.BlockUtility
import com.teltavel.rsmc.container.ContainerCarpenterTable
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.tileentity.BlockEntityLibrary
import com.teltavel.rsmc.skill.construction.PrefabResult
import com.teltavel.rsmc.skill.construction.Prefabs
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.MenuProvider
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.BlockState

class BlockEntityCarpenterTable(pos: BlockPos, state: BlockState) :
    BlockEntityMultiInventory<BlockEntityCarpenterTable.Data>(BlockEntityLibrary.carpenterTable.get(), pos, state, {
        BlockEntityCarpenterTable.Data()
    }), MenuProvider {
    // Rematches against the Data stored under this player's UUID.
    fun updateRecipe(player: Player) {
        val uuid = player.uuid
        getInstanceData(uuid).updateRecipe(player)
    }

    override fun updateInstance(data: Data, world: Level, player: Player, amount: Int): Boolean {
        val inv = data.container
        // With no matching result, progress is not advanced and false is returned.
        val result = data.currentResult ?: return false

        data.progress += amount

        // For example, with craftTime 100, progress 95 and amount 10, progress becomes 105, which
        // is at least 100, so the craft completes.
        if (data.progress >= result.craftTime) {
            // Only the server grants the stack and runs onRecipeCompleted, but both sides reset
            // progress.
            if (!world.isClientSide) {
                val manager = PlayerInventoryManager(player)
                manager.addItem(result.stack)
                result.prefab.onRecipeCompleted(inv, player)
            }
            // An explicit reset is needed because updateRecipe resets only when the match changes,
            // so repeating the same result would otherwise keep the old progress.
            data.resetProgress()
            data.updateRecipe(player)
        }
        return true
    }

    override fun createMenu(windowID: Int, pInv: Inventory, pEnt: Player): AbstractContainerMenu {
        return ContainerCarpenterTable(windowID, pInv, this)
    }

    override fun getDisplayName(): Component {
        return TranslatableComponent((ItemLibrary.carpenterTable.get() as BlockUtility<*>).descriptionId)
    }

    class Data : MultiInventoryData(52) {
        var currentResult: PrefabResult? = null
        /**
         * This is 0 while no result matches.
         */
        override val requiredProgress: Float
            get() = currentResult?.craftTime?.toFloat() ?: 0F

        fun updateRecipe(player: Player) {
            val previous = currentResult
            val newResult = Prefabs.findMatchingPrefab(container, player)
            // An equal result keeps the current progress, so only a changed match restarts it.
            if (previous == newResult) return
            resetProgress()
            currentResult = newResult
        }
    }
}
