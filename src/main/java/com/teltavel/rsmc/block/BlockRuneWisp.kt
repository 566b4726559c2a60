/*
 * Unpacks a packed 0xRRGGBB colour into red, green and blue fractions. On each animate tick it
 * calls doRSMCParticles with that single weighted colour at the block's centre.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.particle.doRSMCParticles
import com.teltavel.rsmc.util.WeightedObject
import java.util.Random
import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState

// A floating light in the rune's [color], giving off sparks of it
class BlockRuneWisp(properties: BlockBehaviour.Properties, color: Int) : Block(properties) {
    /**
     * Each byte is divided by 255; for example, 0xFF8000 gives (1.0, about 0.502, 0.0).
     */
    private val colors = listOf(
        WeightedObject(Triple((color shr 16 and 0xFF) / 255.0, (color shr 8 and 0xFF) / 255.0, (color and 0xFF) / 255.0), 1f)
    )

    override fun m_7100_(state: BlockState, world: Level, pos: BlockPos, rand: Random) {
        doRSMCParticles(colors, 1, world, pos.x + 0.5, pos.y + 0.5, pos.z + 0.5, 0.75)
    }
}
