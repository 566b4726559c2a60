/*
 * Builds a small tree of variable height. It places a trunk up to just below the canopy, two full
 * 3x3 leaf layers, a plus-shaped layer above them, four outlying leaves and a single leaf crowning
 * the top.
 */
package com.teltavel.rsmc.world.gen.feature.tree

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.RSMCTreeFeature
import java.util.Random
import kotlin.random.asKotlinRandom
import net.minecraft.core.BlockPos
import net.minecraft.world.level.WorldGenLevel

class CommonTreeFeature(wood: WoodItemKit) : RSMCTreeFeature(wood) {

    /**
     * The upper bound is exclusive, so heights are 4, 5 or 6.
     */
    override fun getHeight(rand: Random) = rand.asKotlinRandom().nextInt(4, 7)

    override fun generate(world: WorldGenLevel, random: Random, origin: BlockPos, height: Int) {
        for(y in 0 until height) {
            val pos = origin.above(y)
            trunk(world, pos)
        }
        for (x in -1..1) {
            for (z in -1..1) {
                val loc = origin.offset(x, height, z)
                // On plus cells only, the top layer at height becomes a cross, and a second leaf
                // goes two blocks out on the same axis at height-2; at x = z = 0 that second call
                // repeats the centre of the lower 3x3 layer.
                if(x * z == 0) {
                    leaf(world, loc)
                    val pos = origin.offset(2*x, height-2, 2*z)
                    leaf(world, pos)
                }
                // Runs for all nine cells, filling full 3x3 layers at height-1 and height-2; with
                // height 5 these are y 4 and 3, which cover the trunk top.
                val below = loc.below()
                leaf(world, below)
                val below2 = loc.below(2)
                leaf(world, below2)
            }
        }
        // One above the cross layer, for example y 6 for height 5.
        val top = origin.above(height+1)
        leaf(world, top)
    }
}
