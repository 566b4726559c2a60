/*
 * A single-method interface for a block's particle effect, with empty as its no-op.
 */
package com.teltavel.rsmc.block.behavior

import java.util.Random
import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.BlockState

// The client-side particles a block shows
fun interface BlockAnimateTick {
    fun animateTick(state: BlockState, level: Level, pos: BlockPos, rand: Random)

    companion object {
        // Draws nothing, as for the planks of MAGIC_PARTICLES.
        val empty = BlockAnimateTick { _, _, _, _ -> }
    }
}
