/*
 * Builds a tree with a three-layer leaf band around the trunk top, cut along its diagonals into a
 * star-like shape, then a 3x3 leaf cap two blocks above the top.
 */
package com.teltavel.rsmc.world.gen.feature.tree

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.RSMCTreeFeature
import java.util.Random
import kotlin.math.abs
import kotlin.random.asKotlinRandom
import net.minecraft.core.BlockPos
import net.minecraft.world.level.WorldGenLevel

class MagicTreeFeature(wood: WoodItemKit) : RSMCTreeFeature(wood) {

    /**
     * Heights 6 to 9, because the upper bound is exclusive.
     */
    override fun getHeight(rand: Random) = rand.asKotlinRandom().nextInt(6, 10)

    override fun generate(world: WorldGenLevel, random: Random, origin: BlockPos, height: Int) {
        // Inclusive, so the trunk ends at y = height, the middle layer of the leaf band.
        for(h in 0..height) {
            val pos = origin.above(h)
            trunk(world, pos)
        }
        val rad = 2
        (-rad).rangeTo(rad).forEach { x ->
            (-1).rangeTo(1).forEach { y ->
                (-rad).rangeTo(rad).forEach { z ->
                    if(abs(x) != abs(z)) {
                        val pos = origin.offset(x, y+height, z)
                        leaf(world, pos)
                    }
                }
            }
        }
        // One less than rad, so the cap spans -1..1, a 3x3 square at height+2.
        val rad2 = rad-1
        (-rad2).rangeTo(rad2).forEach { x ->
            (-rad2).rangeTo(rad2).forEach { z ->
                val pos = origin.offset(x, height+2, z)
                leaf(world, pos)
            }
        }
    }
}
