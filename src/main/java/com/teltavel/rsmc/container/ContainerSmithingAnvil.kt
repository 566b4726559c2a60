package com.teltavel.rsmc.container

import com.teltavel.rsmc.block.tileentity.BlockEntityAnvil
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.block.Block

/**
 * Anvil menu on ContainerGridUtility with the anvil menu type: every slot change makes the block
 * entity recompute its recipe for the acting player, and the anvil block is supplied as the menu's
 * block.
 */
class ContainerSmithingAnvil(windowId: Int, invPlayer: Inventory, handler: BlockEntityAnvil) :
    ContainerGridUtility<BlockEntityAnvil>(ContainerLibrary.anvil, windowId, invPlayer, handler) {
    override fun handleChange(handler: BlockEntityAnvil, player: Player) = handler.updateRecipe(player)

    override val block: Block get() = ItemLibrary.anvil.get()
}
