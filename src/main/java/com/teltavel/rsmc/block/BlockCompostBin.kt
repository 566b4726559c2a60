/*
 * Compost bin built on BlockUtility, which is given the Tickers.compostBin ticker and a factory
 * that creates a BlockEntityCompostBin for each position and state. maxPoints is exposed publicly.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.behavior.BlockAnimateTick
import com.teltavel.rsmc.block.tileentity.BlockEntityCompostBin
import com.teltavel.rsmc.block.tileentity.Tickers
import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import java.util.Random

class BlockCompostBin(
    properties: BlockBehaviour.Properties,
    private val particles: BlockAnimateTick,
    val maxPoints: Int,
) : BlockUtility<BlockEntityCompostBin>(properties, Tickers.compostBin, { pos, state -> BlockEntityCompostBin(pos, state) }) {
    // Forwards every call unchanged to the BlockAnimateTick given at construction.
    override fun m_7100_(state: BlockState, ld: Level, pos: BlockPos, rand: Random) {
        particles.animateTick(state, ld, pos, rand)
    }
}
