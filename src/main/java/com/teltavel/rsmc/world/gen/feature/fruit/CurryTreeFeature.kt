/*
 * Builds a fixed, short curry-tree shape from the inherited trunk and leaf calls; getHeight
 * returns 4 and the random source is unused. Leaves go only in the plus-shaped cells where x * z
 * == 0.
 */
package com.teltavel.rsmc.world.gen.feature.fruit

import com.teltavel.rsmc.world.gen.feature.RSMCTreeFeature

import java.util.Random

import net.minecraft.core.BlockPos
import net.minecraft.world.level.WorldGenLevel
import net.minecraft.world.level.block.Block

/**
 * Grows the very short and stumpy curry tree.
 */
class CurryTreeFeature(leaf: Block) : RSMCTreeFeature(leaf) {

    override fun getHeight(rand: Random): Int {
        return 4
    }

    override fun generate(world: WorldGenLevel, random: Random, origin: BlockPos, height: Int) {
        //Trunk
        for (y in 0..height) {
            val pos = origin.m_6630_(y)
            trunk(world, pos)
        }

        //Top
        for (x in -1..1) {
            for (z in -1..1) {
                if (x * z == 0) {
                    val position = origin.m_142082_(x, height - 3, z)
                    leaf(world, position)

                    // The range 3 until 6 gives fixed offsets that ignore height; with height 4,
                    // the height - 3 layer lands at y 1 and this one at y 3 to 5.
                    for (y in 3 until 6) {
                        val leafPos = origin.m_142082_(x, y, z)
                        leaf(world, leafPos)
                    }
                }
            }
        }
    }
}
