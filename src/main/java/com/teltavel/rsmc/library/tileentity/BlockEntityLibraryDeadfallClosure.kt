/*
 * Supplies deadfall block entities as a singleton function object taking a position and block
 * state, and builds a new instance on every call.
 */
package com.teltavel.rsmc.library.tileentity

import com.teltavel.rsmc.block.tileentity.BlockEntityDeadfall
import net.minecraft.core.BlockPos
import net.minecraft.world.level.block.state.BlockState

internal object BlockEntityLibraryDeadfallClosure : (BlockPos, BlockState) -> BlockEntityDeadfall {
    override fun invoke(pos: BlockPos, state: BlockState): BlockEntityDeadfall {
        return BlockEntityDeadfall(pos, state)
    }
}
