/*
 * Supplies compost bin block entities as a singleton function object taking a position and block
 * state, and constructs a new instance on every call.
 */
package com.teltavel.rsmc.library.tileentity

import com.teltavel.rsmc.block.tileentity.BlockEntityCompostBin
import net.minecraft.core.BlockPos
import net.minecraft.world.level.block.state.BlockState

internal object BlockEntityLibraryCompostBinClosure : (BlockPos, BlockState) -> BlockEntityCompostBin {
    override fun invoke(pos: BlockPos, state: BlockState): BlockEntityCompostBin {
        return BlockEntityCompostBin(pos, state)
    }
}
