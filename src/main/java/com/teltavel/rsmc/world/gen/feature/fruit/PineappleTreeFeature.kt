/*
 * Builds a small pineapple plant: a short trunk column wrapped and topped by a plus-shaped block
 * of leaves, with four single leaves reaching two blocks out just below the top.
 */
package com.teltavel.rsmc.world.gen.feature.fruit

import com.teltavel.rsmc.world.gen.feature.RSMCTreeFeature
import java.util.Random
import net.minecraft.core.BlockPos
import net.minecraft.world.level.WorldGenLevel
import net.minecraft.world.level.block.Block

class PineappleTreeFeature(leaf: Block) : RSMCTreeFeature(leaf) {
    override fun getHeight(rand: Random) = 3

    override fun generate(world: WorldGenLevel, random: Random, origin: BlockPos, height: Int) {
        // Exclusive range: height 3 gives trunk at y 0, 1 and 2.
        for(y in 0 until height) {
            val pos = origin.above(y)
            trunk(world, pos)
        }
        for (x in -1..1) {
            for (z in -1..1) {
                // Keeps the centre and four side columns and skips the diagonal corners.
                if(x * z == 0) {
                    // Starts at y 1, so the centre column's leaves overlap the trunk at y 1 and 2,
                    // and the leaf at y 3 caps it.
                    for(y in 1..height) {
                        val pos = origin.offset(x, y, z)
                        leaf(world, pos)
                    }
                }
            }
        }
        // With height 3 the four tips sit at y 2, two blocks from the trunk on each axis.
        val posEast = origin.offset(2, height-1, 0)
        leaf(world, posEast)
        val posWest = origin.offset(-2, height-1, 0)
        leaf(world, posWest)
        val posSouth = origin.offset(0, height-1, 2)
        leaf(world, posSouth)
        val posNorth = origin.offset(0, height-1, -2)
        leaf(world, posNorth)
    }
}
