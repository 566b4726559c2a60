/*
 * Implements a leaves block that regrows: its states gain SaplingBlock.f_55973_, which defaults to
 * 0 alongside the two LeavesBlock properties. Random ticks call grow one time in seven. grow
 * cycles f_55973_ from 0 and, once it is nonzero, puts back fullBlock's default state. m_6240_
 * rolls seedDrops through DropTables and passes any result to autoInject.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.droptable.DropPicker
import com.teltavel.rsmc.droptable.DropSource
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.DropTables
import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.LeavesBlock
import net.minecraft.world.level.block.SaplingBlock
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.block.state.StateDefinition
import net.minecraft.world.level.block.state.properties.Property
import java.util.Random

class BlockPickedLeaves(
    properties: BlockBehaviour.Properties,
    private val seedDrops: List<DropPicker>,
    private val fullBlock: () -> Block
) : LeavesBlock(properties) {

    init {
        defaultState {
            // Setting f_55973_ here relies on m_7926_ having added it to this block's state
            // definition.
            it.set(SaplingBlock.f_55973_, 0)
                .set(LeavesBlock.f_54419_, true)
                .set(LeavesBlock.f_54418_, 1)
        }
    }

    private fun Block.defaultState(block: (BlockState) -> BlockState) {
        // Takes the state definition's m_61090_ state, lets the caller's lambda rewrite it, and
        // registers the result as the default through m_49959_.
        val holder = m_49965_().m_61090_()
        m_49959_(block(holder))
    }

    private operator fun <T : Comparable<T>> BlockState.get(key: Property<T>): T = m_61143_(key)

    private fun <T : Comparable<T>, V : T> BlockState.set(key: Property<T>, value: V): BlockState {
        return m_61124_(key, value)
    }

    override fun m_7926_(builder: StateDefinition.Builder<Block, BlockState>) {
        super.m_7926_(builder)
        builder.m_61104_(SaplingBlock.f_55973_)
    }

    override fun m_6240_(
        world: Level,
        player: Player,
        pos: BlockPos,
        state: BlockState,
        te: BlockEntity?,
        stack: ItemStack
    ) {
        val random = player.m_21187_()
        val drops = DropTables.getDrops(
            DropTableContext.create(player, player, random, source = DropSource.RESOURCE),
            seedDrops
        )

        // A null roll gives no drops, so autoInject is not called.
        if (drops != null) {
            this.autoInject(world, player, pos, state, drops)
        }
    }

    override fun m_6724_(state: BlockState): Boolean {
        return true
    }

    override fun m_7455_(state: BlockState, world: ServerLevel, pos: BlockPos, random: Random) {
        // Skips the tick when the area within 1 of pos is not loaded.
        if (!world.isAreaLoaded(pos, 1)) return

        // nextInt(7) gives 0 to 6, so grow runs on about one tick in seven.
        if (random.nextInt(7) == 0) {
            grow(world, pos, state)
        }
    }

    // Advances the picked stage, then restores the full leaves block.
    fun grow(world: Level, pos: BlockPos, state: BlockState) {
        val integer = state[SaplingBlock.f_55973_]

        // Example: a state with f_55973_ at 0 is cycled to its next value, and a later call sees
        // the nonzero value and replaces the block.
        val newState = if (integer != 0) {
            // fullBlock is invoked only at this point, so the replacement block is looked up each
            // time this branch runs.
            fullBlock().m_49966_()
                .m_61124_(LeavesBlock.f_54418_, 1)
        } else {
            state.m_61122_(SaplingBlock.f_55973_)
        }

        world.m_7731_(pos, newState, 2)
    }
}
