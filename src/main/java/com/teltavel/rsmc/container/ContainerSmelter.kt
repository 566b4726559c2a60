package com.teltavel.rsmc.container

import com.teltavel.rsmc.block.tileentity.BlockEntitySmelter
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.block.Block

/**
 * Smelter menu on ContainerGridUtility with the smelter menu type: every slot change makes the
 * block entity recompute its recipe for the acting player, and the smelter block is supplied as
 * the menu's block.
 */
class ContainerSmelter(windowId: Int, invPlayer: Inventory, handler: BlockEntitySmelter) :
    ContainerGridUtility<BlockEntitySmelter>(ContainerLibrary.smelter, windowId, invPlayer, handler) {
    override fun handleChange(handler: BlockEntitySmelter, player: Player) = handler.updateRecipe(player)

    override val block: Block get() = ItemLibrary.smelter.get()
}
