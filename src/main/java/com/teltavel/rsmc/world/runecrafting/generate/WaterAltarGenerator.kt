/*
 * Builds the water altar area from the inherited altar setup, a flat layer stack and scattered
 * patches. generateAdditional picks 20 random points 23 to 39 blocks from center. At each point it
 * draws three nested filled ellipses through ellipse: two of sand and an inner one of grass.
 * addLayers supplies 65 layers in four bands.
 */
package com.teltavel.rsmc.world.runecrafting.generate

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random
import kotlin.random.asKotlinRandom
import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.levelgen.flat.FlatLayerInfo

object WaterAltarGenerator : AltarGeneratorWithAdditional(
    "water",
    BlockPos(-12, 0, -10),
    listOf(BlockPos(11, 0, 4))
) {

    private const val MINIMUM_OFFSET = 23
    private const val MAXIMUM_OFFSET = 40

    private const val GROUND_OFFSET = -1

    override fun generateAdditional(world: ServerLevel) {
        val rand = world.f_46441_.asKotlinRandom()

        val grass = Blocks.f_50440_.m_49966_()
        val sand = Blocks.f_49992_.m_49966_()

        // Generate ellipses
        repeat(20) {
            val pos = center.randomOffset(rand)

            // The radii come from [3, 7), so the inner grass ellipse has radii 1 to 4.
            val rx = rand.nextInt(3, 7)
            val ry = rand.nextInt(3, 7)

            ellipse(world, pos, rx, ry, sand)
            ellipse(world, pos, rx - 1, ry - 1, sand)
            ellipse(world, pos, rx - 2, ry - 2, grass)
        }
    }

    /**
     * Fills each position in the plane at pos whose (x, y) lies on or inside the ellipse x²/rx² +
     * y²/ry² ≤ 1, and the loop's y is passed as the third coordinate.
     */
    private fun ellipse(world: Level, pos: BlockPos, rx: Int, ry: Int, state: BlockState) {
        val rx2 = rx * rx
        val ry2 = ry * ry
        val rd = rx2 * ry2

        for (x in -rx..rx) {
            val x2 = x * x

            for (y in -ry..ry) {
                val y2 = y * y

                // This is the ellipse test with integers only; with rx = 3 and ry = 4, (3, 0)
                // gives 144 - 144 = 0 and is filled, while (2, 3) gives 64 + 81 - 144 = 1 and is
                // skipped.
                if ((x2 * ry2) + (y2 * rx2) - rd <= 0) {
                    val loc = pos.m_142082_(x, 0, y)
                    // Positions already holding the grass block are left alone, so grass centres
                    // from earlier patches are not covered by later sand.
                    if (world.m_8055_(loc).m_60734_() != Blocks.f_50440_)
                        world.m_7731_(loc, state, 2)
                }
            }
        }
    }

    override fun addLayers(layers: MutableList<FlatLayerInfo>) {
        layers.add(FlatLayerInfo(1, Blocks.f_50752_))
        layers.add(FlatLayerInfo(62, Blocks.f_50069_))
        layers.add(FlatLayerInfo(1, Blocks.f_50493_))
        layers.add(FlatLayerInfo(1, Blocks.f_49990_))
    }

    private fun BlockPos.randomOffset(rand: Random): BlockPos {
        val azimuth = rand.nextDouble() * 2 * PI
        // The upper bound is excluded, so distances span 23 to 39 before x and z are truncated
        // toward zero.
        val size = rand.nextInt(MINIMUM_OFFSET, MAXIMUM_OFFSET)

        val x = size * cos(azimuth)
        val z = size * sin(azimuth)

        return m_142082_(x.toInt(), 0, z.toInt())
    }

}
