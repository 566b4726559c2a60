/*
 * Grows a willow: a straight trunk with a radius-3 leaf dome whose base sits two blocks below the
 * trunk top.
 */
package com.teltavel.rsmc.world.gen.feature.tree

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.RSMCTreeFeature

import java.util.Random

import kotlin.random.asKotlinRandom

import net.minecraft.core.BlockPos
import net.minecraft.world.level.WorldGenLevel

class WillowTreeFeature(wood: WoodItemKit) : RSMCTreeFeature(wood) {

    override fun getHeight(rand: Random): Int {
        // The upper bound is exclusive, so heights are only 6 or 7.
        return rand.asKotlinRandom().nextInt(6, 8)
    }

    override fun generate(world: WorldGenLevel, random: Random, origin: BlockPos, height: Int) {
        for (h in 0 until height) {
            trunk(world, origin.above(h))
        }

        val radius = 3
        val radiusSq = radius * radius
        for (x in -radius..radius) {
            val xSq = x * x
            for (y in 0..radius) {
                val ySq = y * y
                for (z in -radius..radius) {
                    val zSq = z * z
                    // Because the test is strictly less than, y never passes 2. The highest leaf
                    // therefore sits just above the top log, at origin height.
                    if (xSq + ySq + zSq < radiusSq) {
                        leaf(world, origin.offset(x, y + height - 2, z))
                    }
                }
            }
        }
    }
}
