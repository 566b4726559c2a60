/*
 * Supplies compost block entities as a singleton function object taking a position and block
 * state, and constructs a new instance per call.
 */
package com.teltavel.rsmc.library.tileentity

import com.teltavel.rsmc.block.tileentity.BlockEntityCompost
import net.minecraft.core.BlockPos
import net.minecraft.world.level.block.state.BlockState

internal object BlockEntityLibraryCompostClosure : (BlockPos, BlockState) -> BlockEntityCompost {
    override fun invoke(pos: BlockPos, state: BlockState): BlockEntityCompost {
        return BlockEntityCompost(pos, state)
    }
}
