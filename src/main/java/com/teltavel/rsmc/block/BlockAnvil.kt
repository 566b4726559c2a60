/*
 * Right-clicking with an ItemHammer advances the clicking player's own progress in the anvil block
 * entity; any other held item falls through to BlockUtility's use. On the client a hammer click
 * only reports SUCCESS. The server fetches the player's instance data, stops early if no recipe
 * result is selected, else passes the hammer's hitAmount to updateInstance and charges the hammer
 * 1 through m_41622_.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.tileentity.BlockEntityAnvil
import com.teltavel.rsmc.item.ItemHammer
import net.minecraft.core.BlockPos
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.BlockHitResult

/**
 * The smithing anvil: right-clicking with a hammer strikes the player's current ANVIL recipe (progress =
 * the hammer's hitAmount), anything else opens the anvil's grid.
 */
class BlockAnvil(properties: BlockBehaviour.Properties) : BlockUtility<BlockEntityAnvil>(properties, null, ::BlockEntityAnvil) {
    override fun use(state: BlockState, world: Level, pos: BlockPos, player: Player, handIn: InteractionHand, hit: BlockHitResult): InteractionResult {
        val hammerStack = player.getItemInHand(handIn)
        val hammer = hammerStack.item as? ItemHammer ?: return super.use(state, world, pos, player, handIn, hit)
        if (world.isClientSide) return InteractionResult.SUCCESS

        val anvil = world.getBlockEntity(pos) as? BlockEntityAnvil ?: return InteractionResult.SUCCESS
        val data = anvil.getInstanceData(player)
        // With no current result there is nothing to smith, so the hammer loses no durability and
        // the click is still consumed.
        if (data.currentResult == null) return InteractionResult.SUCCESS

        anvil.updateInstance(data, world, player, hammer.hitAmount)
        hammerStack.m_41622_(1, player) { it.m_21190_(handIn) }
        return InteractionResult.SUCCESS
    }
}
