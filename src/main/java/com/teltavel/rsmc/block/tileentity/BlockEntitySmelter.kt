/*
 * Runs a smelter with per-player inventories, all recipe matching and progress handled by
 * RecipeManagerMultiInventoryData set to RecipeType.SMELTER. Each tick it calls the shared
 * package-level updateInstance function.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.block.BlockSmelter
import com.teltavel.rsmc.container.ContainerSmelter
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.tileentity.BlockEntityLibrary
import com.teltavel.rsmc.recipe.RecipeType

import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.MenuProvider
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.BlockState

/**
 * A block entity which allows items to be smelted into other items
 */
class BlockEntitySmelter(
    pos: BlockPos,
    state: BlockState
) : BlockEntityMultiInventory<BlockEntitySmelter.Data>(
    BlockEntityLibrary.smelter.get(), pos, state, ::Data
), MenuProvider {

    /**
     * Sets the recipe output to match the provided ingredient
     */
    fun updateRecipe(player: Player) {
        // Each player's data is fetched by UUID, so recipes update per player.
        getInstanceData(player.uuid).updateRecipe(player)
    }

    /**
     * The full qualification is needed because the bare name would resolve to this override and
     * recurse forever.
     */
    override fun updateInstance(
        data: BlockEntitySmelter.Data,
        world: Level,
        player: Player,
        amount: Int
    ): Boolean = com.teltavel.rsmc.block.tileentity.updateInstance(data, player, amount)

    /**
     * Used to store the items staying inside the smelter
     */
    class Data : RecipeManagerMultiInventoryData(10, 9, RecipeType.SMELTER)

    override fun createMenu(
        windowID: Int,
        pInv: Inventory,
        pEnt: Player
    ): AbstractContainerMenu = ContainerSmelter(windowID, pInv, this)

    /**
     * The title comes from the smelter item's description id, which needs a cast to BlockSmelter.
     */
    override fun getDisplayName(): Component = TranslatableComponent((ItemLibrary.smelter.get() as BlockSmelter).descriptionId)
}
