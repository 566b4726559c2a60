/*
 * Defines a thin, walk-through portal block that sends a player out of any non-overworld
 * dimension. On the server it looks up the recall stored under the current dimension's id and
 * picks the destination level from that recall or the overworld. The target position comes from
 * the recall first, then the injected findPos function, then the destination's spawn. The recall
 * entry is removed after the teleport, so each stored recall is used once.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.sendFailureMessage
import com.teltavel.rsmc.world.spawn
import com.teltavel.rsmc.world.teleporter.BlockPosTeleporter
import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.shapes.CollisionContext
import net.minecraft.world.phys.shapes.Shapes
import net.minecraft.world.phys.shapes.VoxelShape

class BlockReturnPortal(
    properties: BlockBehaviour.Properties,
    private val findPos: (destination: Level, world: Level) -> BlockPos?
) : Block(properties) {

    @Deprecated("Deprecated in Java")
    override fun use(
        state: BlockState,
        world: Level,
        pos: BlockPos,
        player: Player,
        hand: InteractionHand,
        hit: BlockHitResult
    ): InteractionResult {
        // Only the main-hand call acts; the off-hand call still reports SUCCESS so the click
        // counts as handled.
        if (hand == InteractionHand.OFF_HAND) return InteractionResult.SUCCESS
        if (world.isClientSide) return InteractionResult.SUCCESS
        if (world.dimension() == Level.OVERWORLD) return player.sendFailureMessage("info.teleport.already_here")

        val recall = player.rsmc.recalls[world.dimension().location()]
        val position = recall?.position
        // The cast holds because client-side calls have already returned above.
        val server = (world as ServerLevel).server
        // Without a stored recall dimension, the player returns to the overworld
        val dimension = recall?.dimension
        // A recall naming a level the server does not have also falls back to the overworld, since
        // getLevel gives null for it.
        val destination = dimension?.let { server.getLevel(it) } ?: server.overworld()

        // The flag is written before changeDimension, so it is already set while the move happens.
        player.persistentData.putBoolean("teleporting", true)
        player.changeDimension(destination, BlockPosTeleporter(position ?: findPos(destination, world) ?: destination.spawn))

        player.rsmc.recalls.remove(world.dimension().location())
        return InteractionResult.SUCCESS
    }

    override fun getShape(
        state: BlockState,
        world: BlockGetter,
        pos: BlockPos,
        context: CollisionContext
    ): VoxelShape {
        // The outline covers only the bottom two sixteenths of the block, while getCollisionShape
        // returns an empty shape so entities pass through it.
        return SHAPE
    }

    override fun getCollisionShape(
        state: BlockState,
        world: BlockGetter,
        pos: BlockPos,
        context: CollisionContext
    ): VoxelShape {
        return Shapes.empty()
    }

    private companion object {
        @Deprecated("Deprecated in Java")
        private val SHAPE: VoxelShape = Block.box(0.0, 0.0, 0.0, 16.0, 2.0, 16.0)
    }
}
