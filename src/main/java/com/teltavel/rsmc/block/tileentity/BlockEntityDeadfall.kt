/*
 * A deadfall trap block entity. Its ticker counts the trap as set while the block above is
 * Blocks.f_50652_. Destroying the trap removes that block from above if it is still there, then
 * places its default state at the trap's own position with flag 2, replacing the trap.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.library.tileentity.BlockEntityLibrary
import com.teltavel.rsmc.skill.hunter.HunterTrapType
import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.state.BlockState

class BlockEntityDeadfall(pos: BlockPos, state: BlockState) : TrapBlockEntity(BlockEntityLibrary.deadfall.get(), pos, state) {
    override val trapType = HunterTrapType.DEADFALL

    object ServerTicker : TrapBlockEntity.ServerTicker<BlockEntityDeadfall> {
        // The trap is set while its cobblestone is held up above it
        override fun checkSetup(world: Level, blockPos: BlockPos, state: BlockState) =
            world.m_8055_(blockPos.m_7494_()).m_60734_() == Blocks.f_50652_

        /**
         * Passes straight to checkSetup, so the trap is set exactly while the block above is in
         * place.
         */
        override fun isSet(world: Level, pos: BlockPos, state: BlockState, entity: BlockEntityDeadfall) =
            checkSetup(world, pos, state)

        // The cobblestone falls into the trap's place
        override fun destroyTrap(world: Level, blockPos: BlockPos, state: BlockState) {
            // The block above is removed only when it is still Blocks.f_50652_; either way, that
            // block then takes the trap's place.
            if (checkSetup(world, blockPos, state)) world.removeBlock(blockPos.m_7494_(), false)
            world.m_7731_(blockPos, Blocks.f_50652_.m_49966_(), 2)
        }
    }
}
