/*
 * Implements a multiblock smelter: one real block with a block entity and ticker supplied to
 * BlockUtility, surrounded by barrier blocks that fill a 3-wide, 2-deep, 2-tall footprint. The
 * facing set at placement decides where the footprint lies. canSurvive requires the other 11 cells
 * to be replaceable. setPlacedBy fills them with barriers on the server, and destroy clears only
 * the cells still holding barriers. canSurvive and fill compute the same box from the facing, so
 * the two must be changed together.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.tileentity.BlockEntitySmelter
import com.teltavel.rsmc.block.tileentity.Tickers
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.context.BlockPlaceContext
import net.minecraft.world.level.Level
import net.minecraft.world.level.LevelAccessor
import net.minecraft.world.level.LevelReader
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.state.BlockBehaviour.Properties
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.block.state.StateDefinition
import net.minecraft.world.level.block.state.properties.BlockStateProperties

class BlockSmelter(properties: Properties) : BlockUtility<BlockEntitySmelter>(
    properties,
    Tickers.smelter,
    ::BlockEntitySmelter,
) {

    init {
        registerDefaultState(
            stateDefinition.any()
                .setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH),
        )
    }

    override fun createBlockStateDefinition(builder: StateDefinition.Builder<Block, BlockState>) {
        builder.add(BlockStateProperties.HORIZONTAL_FACING)
    }

    override fun getStateForPlacement(context: BlockPlaceContext): BlockState? {
        // The facing comes from the placing player's horizontal direction, so the second row of
        // the footprint lies one block further from the player.
        return defaultBlockState()
            .setValue(BlockStateProperties.HORIZONTAL_FACING, context.horizontalDirection)
    }

    override fun canSurvive(
        state: BlockState,
        level: LevelReader,
        pos: BlockPos,
    ): Boolean {
        // Every other block of the smelter's footprint must be replaceable
        val direction = state.getValue(BlockStateProperties.HORIZONTAL_FACING)
        // Example: facing north with pos at (0,0,0). Then fbl is (-1,0,0) and btr is (1,1,-1), so
        // the box covers x -1..1, y 0..1, z -1..0, which is 12 cells, 11 of them besides pos.
        val fbl = pos.relative(direction.counterClockWise)
        val btr = pos.relative(direction.clockWise).relative(direction).above()

        for (toCheck in BlockPos.betweenClosed(fbl, btr)) {
            // The smelter's own cell is skipped because that is where the block itself is being
            // placed.
            if (toCheck == pos) continue

            if (!level.getBlockState(toCheck).material.isReplaceable) {
                return false
            }
        }

        return true
    }

    override fun setPlacedBy(
        level: Level,
        pos: BlockPos,
        state: BlockState,
        entity: LivingEntity?,
        stack: ItemStack,
    ) {
        super.setPlacedBy(level, pos, state, entity, stack)

        // Barriers are placed only on the server; the flag-3 updates in fill send them to clients.
        if (level.isClientSide) return

        fill(level, pos, state, Blocks.BARRIER.defaultBlockState(), null)
    }

    override fun destroy(level: LevelAccessor, pos: BlockPos, state: BlockState) {
        super.destroy(level, pos, state)

        if (level.isClientSide) return

        // Passing BARRIER as the block to replace means only cells still holding barriers are
        // cleared, so any other block that took a cell is left alone.
        fill(level, pos, state, Blocks.AIR.defaultBlockState(), Blocks.BARRIER)
    }

    companion object {

        private fun fill(
            level: LevelAccessor,
            pos: BlockPos,
            state: BlockState,
            replaceWith: BlockState,
            toReplace: Block?,
        ) {
            val direction = state.getValue(BlockStateProperties.HORIZONTAL_FACING)
            val fbl = pos.relative(direction.counterClockWise)
            val btr = pos.relative(direction.clockWise).relative(direction).above()

            for (toFill in BlockPos.betweenClosed(fbl, btr)) {
                if (toFill == pos) continue

                // A null toReplace overwrites every footprint cell whatever it holds, which is the
                // placement path.
                if (toReplace == null || level.getBlockState(toFill).block == toReplace) {
                    // Flag 3 notifies neighbours and sends the change to clients.
                    level.setBlock(toFill, replaceWith, 3)
                }
            }
        }
    }
}
