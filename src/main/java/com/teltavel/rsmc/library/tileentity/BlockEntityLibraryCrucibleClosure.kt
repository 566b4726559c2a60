/*
 * Supplies potion crucible block entities, typed as BlockEntityPotionCrucible, as a singleton
 * function object, so each position and state pair gets a newly constructed instance.
 */
package com.teltavel.rsmc.library.tileentity

import com.teltavel.rsmc.block.tileentity.BlockEntityPotionCrucible
import net.minecraft.core.BlockPos
import net.minecraft.world.level.block.state.BlockState

internal object BlockEntityLibraryCrucibleClosure : (BlockPos, BlockState) -> BlockEntityPotionCrucible {
    override fun invoke(pos: BlockPos, state: BlockState): BlockEntityPotionCrucible {
        return BlockEntityPotionCrucible(pos, state)
    }
}
