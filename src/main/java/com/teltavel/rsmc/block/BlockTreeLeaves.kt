/*
 * A leaves block that runs the vanilla leaf tick effects first and then passes the same tick to
 * the injected BlockAnimateTick. This lets each leaf type add its own particles.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.behavior.BlockAnimateTick
import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.LeavesBlock
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import java.util.Random

class BlockTreeLeaves(
    properties: BlockBehaviour.Properties,
    private val particles: BlockAnimateTick
) : LeavesBlock(properties) {
    override fun animateTick(stateIn: BlockState, world: Level, pos: BlockPos, rand: Random) {
        super.animateTick(stateIn, world, pos, rand)
        particles.animateTick(stateIn, world, pos, rand)
    }
}
