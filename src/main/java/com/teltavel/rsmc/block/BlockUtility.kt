/*
 * A generic block paired with a block entity T that is also a MenuProvider. The world calls
 * newBlockEntity, which builds the entity through the constructor's factory. The optional ticker
 * is returned whatever entity type is asked for. On the server, a right-click opens the entity's
 * menu through Forge's NetworkHooks.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.item.stack
import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.MenuProvider
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.EntityBlock
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.entity.BlockEntityTicker
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.storage.loot.LootContext
import net.minecraft.world.phys.BlockHitResult
import net.minecraftforge.network.NetworkHooks

open class BlockUtility<T>(
    properties: BlockBehaviour.Properties,
    private val ticker: BlockEntityTicker<T>?,
    private val factory: (BlockPos, BlockState) -> T
) : Block(properties), EntityBlock where T : BlockEntity, T : MenuProvider {
    /**
     * Ignores the loot table and the builder, so breaking the block always yields exactly one
     * stack: the block's own `stack`.
     */
    override fun getDrops(state: BlockState, builder: LootContext.Builder): List<ItemStack> {
        return listOf(this.stack)
    }

    override fun use(
        state: BlockState,
        world: Level,
        pos: BlockPos,
        player: Player,
        handIn: InteractionHand,
        hit: BlockHitResult
    ): InteractionResult {
        // The client only reports success. The menu is opened on the server side, where the player
        // is a ServerPlayer.
        if (world.isClientSide) {
            return InteractionResult.SUCCESS
        }

        // If the block entity at pos is missing or is not a T, the click still counts as handled,
        // but no menu opens.
        val table: T = world.getBlockEntity(pos) as? T ?: return InteractionResult.SUCCESS

        NetworkHooks.openGui(player as ServerPlayer, table, pos)
        return InteractionResult.SUCCESS
    }

    override fun newBlockEntity(pos: BlockPos, state: BlockState): BlockEntity {
        return factory.invoke(pos, state)
    }

    override fun <T: BlockEntity> getTicker(
        world: Level,
        state: BlockState,
        type: BlockEntityType<T>
    ): BlockEntityTicker<T>? {
        return ticker as? BlockEntityTicker<T>
    }

}
