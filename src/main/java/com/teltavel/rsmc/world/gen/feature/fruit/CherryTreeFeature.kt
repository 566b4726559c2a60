/*
 * Builds a fixed cherry-tree shape from the inherited trunk and leaf calls; getHeight returns 4
 * and the random source is unused. After a trunk spanning 0..height inclusive, a 3x3 leaf layer
 * goes at height - 1. Single tips sit two blocks out along each axis at that same level, with one
 * last leaf at height + 1.
 */
package com.teltavel.rsmc.world.gen.feature.fruit

import com.teltavel.rsmc.world.gen.feature.RSMCTreeFeature

import java.util.Random

import net.minecraft.core.BlockPos
import net.minecraft.world.level.WorldGenLevel
import net.minecraft.world.level.block.Block

/**
 * Grows a cherry tree.
 */
class CherryTreeFeature(leaf: Block) : RSMCTreeFeature(leaf) {

    override fun getHeight(rand: Random): Int {
        return 4
    }

    override fun generate(world: WorldGenLevel, random: Random, origin: BlockPos, height: Int) {
        //Trunk
        for (y in 0..height) {
            val pos = origin.m_6630_(y)
            trunk(world, pos)
        }

        //Leaves
        for (x in -1..1) {
            for (z in -1..1) {
                val position = origin.m_142082_(x, height - 1, z)
                leaf(world, position)

                // x * z == 0 selects the centre and the four edge cells, so the corners get no
                // leaf at position.m_7494_().
                if (x * z == 0) {
                    leaf(world, position.m_7494_())
                }
            }
        }

        //Tips
        val pos = origin.m_142082_(2, height - 1, 0)
        leaf(world, pos)
        val pos1 = origin.m_142082_(-2, height - 1, 0)
        leaf(world, pos1)
        val pos2 = origin.m_142082_(0, height - 1, 2)
        leaf(world, pos2)
        val pos3 = origin.m_142082_(0, height - 1, -2)
        leaf(world, pos3)

        val pos4 = origin.m_142082_(0, height + 1, 0)
        leaf(world, pos4)
    }
}
