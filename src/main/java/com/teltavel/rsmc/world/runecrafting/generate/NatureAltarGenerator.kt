/*
 * Builds the nature altar area by adding world decoration and a flat layer stack to the inherited
 * altar and portal setup. generateAdditional draws from the world's random source and works in
 * order. It places 720 tree features, then 60 single blocks, then a rectangular lake, each at a
 * random polar offset from a ground point two blocks below center. addLayers supplies 62 flat
 * layers in four bands, and randomOffset turns a random angle and a random radius into an x/z
 * shift.
 */
package com.teltavel.rsmc.world.runecrafting.generate

import com.teltavel.rsmc.library.item.ItemLibrary
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random
import kotlin.random.asKotlinRandom
import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.level.WorldGenLevel
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.levelgen.flat.FlatLayerInfo

object NatureAltarGenerator : AltarGeneratorWithAdditional(
    "nature",
    BlockPos(-11, -2, -11),
    listOf(BlockPos(0, 0, 7))
) {

    /**
     * These are the radius bounds for randomOffset, so by default a placement lands 15 to 127
     * blocks out before truncation.
     */
    private const val MINIMUM_OFFSET = 15
    private const val MAXIMUM_OFFSET = 128

    private const val GROUND_OFFSET = -3

    override fun generateAdditional(world: ServerLevel) {
        val rand = world.f_46441_.asKotlinRandom()

        val ground = center.m_142082_(0, GROUND_OFFSET + 1, 0)

        // Generate a bunch of trees
        repeat(720) {
            (if (rand.nextInt(10) != 0) {
                ItemLibrary.Wood.common.feature
            } else {
                ItemLibrary.Wood.oak.feature
            }).feature.get().generate(
                world as WorldGenLevel,
                world.f_46441_,
                ground.randomOffset(rand)
            )
        }

        // Scatter blocks around the ground
        val stone = Blocks.f_50079_.m_49966_()
        repeat(60) {
            // The radius range here is [15, 64), because MAXIMUM_OFFSET / 2 is 64.
            world.m_7731_(ground.randomOffset(rand, MAXIMUM_OFFSET / 2), stone, 2)
        }

        // Generate a lake
        val water = Blocks.f_49990_.m_49966_()
        val air = Blocks.f_50016_.m_49966_()

        // The half-widths are 3 or 4, so each side of the lake is 7 or 9 blocks; for example, ir =
        // 3 and jr = 4 give 7 by 9.
        val ir = rand.nextInt(3, 5)
        val jr = rand.nextInt(3, 5)

        // The positional arguments make max 32 and min 20, so the lake centre sits 20 to 31 blocks
        // out.
        val waterCenter = ground.randomOffset(rand, 32, 20).m_7495_()

        for (i in -ir..ir) {
            for (j in -jr..jr) {
                val blockPos = waterCenter.m_142082_(i, 0, j)
                world.m_7731_(blockPos, water, 2)

                // This clears 20 blocks above each water block, and because it runs last, any
                // trees or scattered blocks placed there earlier are removed.
                for (y in 1 until 21)
                    world.m_7731_(blockPos.m_142082_(0, y, 0), air, 2)
            }
        }
    }

    override fun addLayers(layers: MutableList<FlatLayerInfo>) {
        layers.add(FlatLayerInfo(1, Blocks.f_50752_))
        layers.add(FlatLayerInfo(57, Blocks.f_50069_))
        layers.add(FlatLayerInfo(3, Blocks.f_50493_))
        layers.add(FlatLayerInfo(1, Blocks.f_50440_))
    }

    private fun BlockPos.randomOffset(rand: Random, max: Int = MAXIMUM_OFFSET, min: Int = MINIMUM_OFFSET): BlockPos {
        val azimuth = rand.nextDouble() * 2 * PI
        // nextInt(min, max) excludes max, and x and z are truncated toward zero; for example, size
        // 20 at azimuth PI/3 gives x = 10 and z = 17.
        val size = rand.nextInt(min, max)

        val x = size * cos(azimuth)
        val z = size * sin(azimuth)

        return m_142082_(x.toInt(), 0, z.toInt())
    }

}
