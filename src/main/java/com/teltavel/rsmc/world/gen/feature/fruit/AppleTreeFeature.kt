/*
 * Builds a fixed apple-tree shape from the trunk and leaf calls inherited from RSMCTreeFeature;
 * getHeight always returns 4 and generate never uses its random source. generate lays the trunk
 * first, then a plus-shaped cap, then a 3x3 leaf layer with extra leaves under its corners, all as
 * offsets from origin.
 */
package com.teltavel.rsmc.world.gen.feature.fruit

import com.teltavel.rsmc.world.BlockGenerator
import com.teltavel.rsmc.world.gen.feature.RSMCTreeFeature

import java.util.Random

import kotlin.math.abs

import net.minecraft.core.BlockPos
import net.minecraft.world.level.WorldGenLevel
import net.minecraft.world.level.block.Block

/**
 * Grows an apple tree.
 */
class AppleTreeFeature(leaf: Block) : RSMCTreeFeature(leaf), BlockGenerator {

    override fun getHeight(rand: Random): Int {
        return 4
    }

    override fun generate(world: WorldGenLevel, random: Random, origin: BlockPos, height: Int) {
        //Trunk
        for (y in 0..height) {
            // The range 0..height is inclusive, so height 4 gives five trunk blocks, at y 0 to 4.
            val pos = origin.m_6630_(y)
            trunk(world, pos)
        }

        //Top
        val pos = origin.m_142082_(0, height + 1, 0)
        leaf(world, pos)

        val pos1 = origin.m_142082_(-1, height, 0)
        leaf(world, pos1)

        val pos2 = origin.m_142082_(1, height, 0)
        leaf(world, pos2)

        val pos3 = origin.m_142082_(0, height, -1)
        leaf(world, pos3)

        val pos4 = origin.m_142082_(0, height, 1)
        leaf(world, pos4)

        //Leaves
        for (x in -1..1) {
            for (z in -1..1) {
                val position = origin.m_142082_(x, height - 1, z)
                leaf(world, position)

                // abs(x * z) == 1 only when both x and z are nonzero, which means only the four
                // corners; for example (1, -1) also gets a leaf at position.m_7495_().
                if (abs(x * z) == 1) {
                    val position2 = position.m_7495_()
                    leaf(world, position2)
                }
            }
        }
    }
}
