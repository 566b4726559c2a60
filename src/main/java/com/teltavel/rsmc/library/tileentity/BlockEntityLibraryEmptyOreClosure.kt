/*
 * Supplies empty ore block entities as a singleton function object taking a position and block
 * state, and constructs a new instance on every call.
 */
package com.teltavel.rsmc.library.tileentity

import com.teltavel.rsmc.block.tileentity.BlockEntityEmptyOre
import net.minecraft.core.BlockPos
import net.minecraft.world.level.block.state.BlockState

internal object BlockEntityLibraryEmptyOreClosure : (BlockPos, BlockState) -> BlockEntityEmptyOre {
    override fun invoke(pos: BlockPos, state: BlockState): BlockEntityEmptyOre {
        return BlockEntityEmptyOre(pos, state)
    }
}
