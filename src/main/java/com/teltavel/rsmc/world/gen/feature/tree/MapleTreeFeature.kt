/*
 * Builds a layered conical canopy from three round discs of leaves, each two blocks thick. The
 * discs are stacked so the narrowest sits on top and each lower tier grows by one in radius.
 */
package com.teltavel.rsmc.world.gen.feature.tree

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.RSMCTreeFeature
import java.util.Random
import kotlin.random.asKotlinRandom
import net.minecraft.core.BlockPos
import net.minecraft.world.level.WorldGenLevel

class MapleTreeFeature(wood: WoodItemKit) : RSMCTreeFeature(wood) {

    /**
     * Heights 6 to 11, because the upper bound is exclusive.
     */
    override fun getHeight(rand: Random) = rand.asKotlinRandom().nextInt(6, 12)

    override fun generate(world: WorldGenLevel, random: Random, origin: BlockPos, height: Int) {
        // Exclusive range: the trunk stops at height-1, inside the tiers.
        for(y in 0 until height) {
            val pos = origin.above(y)
            trunk(world, pos)
        }
        1.rangeTo(3).forEach { rad ->
            val yOff = height+2-2*(rad-1)
            val rad2 = rad*rad
            (-rad).rangeTo(rad).forEach { x ->
                val x2 = x*x
                (-rad).rangeTo(rad).forEach { z ->
                    val z2 = z*z
                    0.rangeTo(1).forEach { y ->
                        if(x2+z2 <= rad2) {
                            val pos = origin.offset(x, yOff-y, z)
                            leaf(world, pos)
                        }
                    }
                }
            }
        }
    }
}
