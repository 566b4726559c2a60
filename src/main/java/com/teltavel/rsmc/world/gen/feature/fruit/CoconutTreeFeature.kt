/*
 * Builds a fixed coconut-tree shape from the inherited trunk and leaf calls; getHeight returns 6
 * and the random source is unused. The trunk uses 0 until height, so it fills y 0 to 5. The leaf
 * at height therefore sits directly on top of it, above a plus at height - 1 and a wider star at
 * height - 2.
 */
package com.teltavel.rsmc.world.gen.feature.fruit

import com.teltavel.rsmc.world.gen.feature.RSMCTreeFeature

import java.util.Random

import kotlin.math.abs

import net.minecraft.core.BlockPos
import net.minecraft.world.level.WorldGenLevel
import net.minecraft.world.level.block.Block

/**
 * Grows a coconut tree.
 */
class CoconutTreeFeature(leaf: Block) : RSMCTreeFeature(leaf) {

    override fun getHeight(rand: Random): Int {
        return 6
    }

    override fun generate(world: WorldGenLevel, random: Random, origin: BlockPos, height: Int) {
        //Trunk
        for (y in 0 until height) {
            val pos = origin.m_6630_(y)
            trunk(world, pos)
        }

        //Tips
        val pos = origin.m_142082_(1, height - 2, 0)
        leaf(world, pos)
        val pos1 = origin.m_142082_(-1, height - 2, 0)
        leaf(world, pos1)
        val pos2 = origin.m_142082_(0, height - 2, 1)
        leaf(world, pos2)
        val pos3 = origin.m_142082_(0, height - 2, -1)
        leaf(world, pos3)

        //Leaves
        for (x in -1..1) {
            for (z in -1..1) {
                if (x * z == 0) {
                    val position = origin.m_142082_(x, height - 1, z)
                    leaf(world, position)
                }
                // The four corners, where abs(x * z) == 1, drop to height - 2, so they sit in the
                // star layer rather than in the plus.
                if (abs(x * z) == 1) {
                    val position2 = origin.m_142082_(x, height - 2, z)
                    leaf(world, position2)
                }
            }
        }

        //Outer leaves along the axes
        for (l in 2..3) {
            // For l = 2 the x * z == 0 test picks the axis cells up to two out, including the
            // centre and the four tips placed earlier. l = 3 repeats those cells and adds the ones
            // at (±3, 0) and (0, ±3).
            for (x in -l..l) {
                for (z in -l..l) {
                    if (x * z == 0) {
                        val position2 = origin.m_142082_(x, height - 2, z)
                        leaf(world, position2)
                    }
                }
            }
        }

        val pos4 = origin.m_142082_(0, height, 0)
        leaf(world, pos4)
    }
}
