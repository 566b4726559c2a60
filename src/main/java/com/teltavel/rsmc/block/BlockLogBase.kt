/*
 * A log block that turns with its axis like a rotated pillar and shows particles through the
 * BlockAnimateTick it is given, so each wood picks its own effect.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.behavior.BlockAnimateTick
import java.util.Random
import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.RotatedPillarBlock
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState

open class BlockLogBase(properties: BlockBehaviour.Properties, private val particles: BlockAnimateTick) : RotatedPillarBlock(properties) {
    override fun m_7100_(state: BlockState, level: Level, pos: BlockPos, rand: Random) {
        // All the work is delegated here, so BlockAnimateTick.empty gives a log with no particles.
        particles.animateTick(state, level, pos, rand)
    }
}
