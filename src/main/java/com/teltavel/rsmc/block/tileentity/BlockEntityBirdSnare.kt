/*
 * A bird-snare trap block entity. Its ticker's setup check always returns true, so the snare
 * counts as set whenever the block exists, and destroying it removes the block outright.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.library.tileentity.BlockEntityLibrary
import com.teltavel.rsmc.skill.hunter.HunterTrapType
import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.BlockState

class BlockEntityBirdSnare(pos: BlockPos, state: BlockState) : TrapBlockEntity(BlockEntityLibrary.birdSnare.get(), pos, state) {
    override val trapType = HunterTrapType.BIRD_SNARE

    object ServerTicker : TrapBlockEntity.ServerTicker<BlockEntityBirdSnare> {
        // A snare needs no setting up; a used snare is gone
        override fun checkSetup(world: Level, blockPos: BlockPos, state: BlockState) = true

        /**
         * Passes straight to checkSetup, so isSet is always true too.
         */
        override fun isSet(world: Level, pos: BlockPos, state: BlockState, entity: BlockEntityBirdSnare) =
            checkSetup(world, pos, state)

        override fun destroyTrap(world: Level, blockPos: BlockPos, state: BlockState) {
            world.removeBlock(blockPos, false)
        }
    }
}
