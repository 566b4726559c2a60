/*
 * Builds a round oak: a trunk column whose top is the centre of a full leaf sphere. The sphere's
 * radius is scaled from the height and capped at 3.
 */
package com.teltavel.rsmc.world.gen.feature.tree

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.RSMCTreeFeature
import java.util.Random
import kotlin.math.min
import kotlin.random.asKotlinRandom
import net.minecraft.core.BlockPos
import net.minecraft.world.level.WorldGenLevel

class OakTreeFeature(wood: WoodItemKit) : RSMCTreeFeature(wood) {
    companion object {
        private const val MIN_HEIGHT = 6
        /**
         * The upper bound for nextInt is exclusive, so heights are 6, 7 or 8.
         */
        private const val MAX_HEIGHT = 9
    }

    override fun getHeight(rand: Random) = rand.asKotlinRandom().nextInt(MIN_HEIGHT, MAX_HEIGHT)

    override fun generate(world: WorldGenLevel, random: Random, origin: BlockPos, height: Int) {
        // Inclusive, so the trunk reaches y = height, the centre of the sphere.
        for(h in 0..height) {
            val pos = origin.above(h)
            trunk(world, pos)
        }
        // Uses integer division: height 6 gives 24/9 = 2, and heights 7 and 8 give 3. The cap of 3
        // only takes effect from height 9 upward.
        val rad = min(4*height/9, 3)
        val rad2 = rad*rad
        (-rad).rangeTo(rad).forEach { x ->
            val x2 = x*x
            (-rad).rangeTo(rad).forEach { y ->
                val y2 = y*y
                (-rad).rangeTo(rad).forEach { z ->
                    if(x2+y2+z*z <= rad2) {
                        val pos = origin.offset(x, y+height, z)
                        leaf(world, pos)
                    }
                }
            }
        }
    }
}
