/*
 * Builds a tall tree whose trunk ends inside a dome of leaves: the upper half of a radius-3 sphere
 * centred on the trunk top.
 */
package com.teltavel.rsmc.world.gen.feature.tree

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.RSMCTreeFeature
import java.util.Random
import kotlin.random.asKotlinRandom
import net.minecraft.core.BlockPos
import net.minecraft.world.level.WorldGenLevel

class ElderTreeFeature(wood: WoodItemKit) : RSMCTreeFeature(wood) {

    /**
     * Heights 9 to 14, because the upper bound is exclusive.
     */
    override fun getHeight(rand: Random) = rand.asKotlinRandom().nextInt(9, 15)

    override fun generate(world: WorldGenLevel, random: Random, origin: BlockPos, height: Int) {
        // Inclusive, so the trunk reaches y = height, the centre of the dome.
        for(h in 0..height) {
            val pos = origin.above(h)
            trunk(world, pos)
        }
        val rad = 3
        val rad2 = rad*rad
        (-rad).rangeTo(rad).forEach { x ->
            val x2 = x*x
            (-rad).rangeTo(rad).forEach { z ->
                val z2 = z*z
                // Only non-negative y is used, giving a half sphere; only the centre column
                // reaches height+3.
                0.rangeTo(rad).forEach { y ->
                    if(x2+y*y+z2 <= rad2) {
                        val pos = origin.offset(x, y+height, z)
                        leaf(world, pos)
                    }
                }
            }
        }
    }
}
