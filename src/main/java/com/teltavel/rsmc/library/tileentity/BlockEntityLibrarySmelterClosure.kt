/*
 * Supplies smelter block entities as a singleton function object taking a position and block
 * state, and constructs a new instance per call.
 */
package com.teltavel.rsmc.library.tileentity

import com.teltavel.rsmc.block.tileentity.BlockEntitySmelter
import net.minecraft.core.BlockPos
import net.minecraft.world.level.block.state.BlockState

internal object BlockEntityLibrarySmelterClosure : (BlockPos, BlockState) -> BlockEntitySmelter {
    override fun invoke(pos: BlockPos, state: BlockState): BlockEntitySmelter {
        return BlockEntitySmelter(pos, state)
    }
}
