package com.teltavel.rsmc.block.behavior

import com.teltavel.rsmc.particle.doRSMCParticles
import com.teltavel.rsmc.util.WeightedObject

// The particles of a wood's log, leaf (and sapling) and plank blocks
class WoodParticles(val log: BlockAnimateTick, val leaves: BlockAnimateTick, val planks: BlockAnimateTick)

// Magic trees sparkle: a few spell particles around the block now and then
private val magicSparkle = BlockAnimateTick { _, level, pos, rand ->
    if (rand.nextInt(4) == 0) {
        val colors = listOf(WeightedObject(Triple(0.3, 0.8, 1.0), 1f), WeightedObject(Triple(0.6, 1.0, 0.6), 1f))
        doRSMCParticles(colors, 1, level, pos.x + 0.5, pos.y + 0.5, pos.z + 0.5, 1.5)
    }
}

val MAGIC_PARTICLES = WoodParticles(magicSparkle, magicSparkle, BlockAnimateTick.empty)
