/*
 * Supplies farming block entities as a singleton function object taking a position and block
 * state, and creates a new instance per call.
 */
package com.teltavel.rsmc.library.tileentity

import com.teltavel.rsmc.block.tileentity.BlockEntityFarming
import net.minecraft.core.BlockPos
import net.minecraft.world.level.block.state.BlockState

internal object BlockEntityLibraryFarmingClosure : (BlockPos, BlockState) -> BlockEntityFarming {
    override fun invoke(pos: BlockPos, state: BlockState): BlockEntityFarming {
        return BlockEntityFarming(pos, state)
    }
}
