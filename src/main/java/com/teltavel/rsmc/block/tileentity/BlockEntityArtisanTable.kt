/*
 * A block entity that keeps separate inventory data per player UUID for ARTISAN recipes, with each
 * player's data built from the nested Data class. The menu is a ContainerArtisanTable over this
 * entity, and the display name comes from the artisanTable item's block description id.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.block.BlockUtility
import com.teltavel.rsmc.container.ContainerArtisanTable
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
 * A block entity where ARTISAN recipes are crafted from a 3x3 grid, one per player
 */
class BlockEntityArtisanTable(pos: BlockPos, state: BlockState) :
    BlockEntityMultiInventory<BlockEntityArtisanTable.Data>(BlockEntityLibrary.artisanTable.get(), pos, state, ::Data),
    MenuProvider {

    /**
     * Looks up the caller's own data by UUID, so each player's grid and chosen recipe stay apart
     * from everyone else's.
     */
    fun updateRecipe(player: Player) = getInstanceData(player.uuid).updateRecipe(player)

    /**
     * Progress is handled by the package-level updateInstance; world is not passed to it.
     */
    override fun updateInstance(data: Data, world: Level, player: Player, amount: Int): Boolean =
        com.teltavel.rsmc.block.tileentity.updateInstance(data, player, amount)

    /**
     * The Data constructor passes 10, 9 and RecipeType.ARTISAN to RecipeManagerMultiInventoryData.
     */
    class Data : RecipeManagerMultiInventoryData(10, 9, RecipeType.ARTISAN)

    override fun createMenu(windowID: Int, pInv: Inventory, pEnt: Player): AbstractContainerMenu =
        ContainerArtisanTable(windowID, pInv, this)

    override fun getDisplayName(): Component =
        TranslatableComponent((ItemLibrary.artisanTable.get() as BlockUtility<*>).descriptionId)
}
