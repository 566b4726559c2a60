/*
 * Artisan table menu on ContainerGridUtility with the crafting menu type: every slot change makes
 * the block entity recompute its recipe for the acting player, and the artisan table block is
 * supplied as the menu's block.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.block.tileentity.BlockEntityArtisanTable
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.block.Block

class ContainerArtisanTable(windowId: Int, invPlayer: Inventory, handler: BlockEntityArtisanTable) :
    ContainerGridUtility<BlockEntityArtisanTable>(ContainerLibrary.crafting, windowId, invPlayer, handler) {
    override fun handleChange(handler: BlockEntityArtisanTable, player: Player) = handler.updateRecipe(player)

    override val block: Block get() = ItemLibrary.artisanTable.get()
}
