/*
 * Builds a fixed-shape papaya tree. It places a vertical trunk column from the origin, four trunk
 * blocks branching one step out at the top, and then a leaf canopy through the inherited leaf
 * helper. The trunk, arms and leaves are placed in that order, so some leaf calls land on
 * positions already given trunk.
 */
package com.teltavel.rsmc.world.gen.feature.fruit

import com.teltavel.rsmc.world.gen.feature.RSMCTreeFeature
import java.util.Random
import net.minecraft.core.BlockPos
import net.minecraft.world.level.WorldGenLevel
import net.minecraft.world.level.block.Block

class PapayaTreeFeature(leaf: Block) : RSMCTreeFeature(leaf) {
    /**
     * Always 4, and the fixed leaf layers further down line up with the top only for this value.
     */
    override fun getHeight(rand: Random) = 4

    override fun generate(world: WorldGenLevel, random: Random, origin: BlockPos, height: Int) {
        // Inclusive range: with height 4 the trunk fills y 0 to 4, five blocks.
        for(y in 0..height) {
            val pos = origin.above(y)
            trunk(world, pos)
        }

        val posEast = origin.offset(1, height, 0)
        trunk(world, posEast)
        val posWest = origin.offset(-1, height, 0)
        trunk(world, posWest)
        val posSouth = origin.offset(0, height, 1)
        trunk(world, posSouth)
        val posNorth = origin.offset(0, height, -1)
        trunk(world, posNorth)

        for (x in -1..1) {
            for (z in -1..1) {
                val loc = origin.offset(x, height, z)
                leaf(world, loc)
                // True only on the plus-shaped cells where one offset is zero, so a second leaf
                // layer at height+1 forms a cross above the 3x3 square.
                if(x * z == 0) {
                    val pos = loc.above()
                    leaf(world, pos)
                }
            }
        }
        // Fixed offsets, not derived from height: with height 4 these tips sit at height-1 and
        // height, two blocks out on each axis.
        for(y in 3..4) {
            val pos = origin.offset(2, y, 0)
            leaf(world, pos)
            val pos2 = origin.offset(-2, y, 0)
            leaf(world, pos2)
            val pos3 = origin.offset(0, y, 2)
            leaf(world, pos3)
            val pos4 = origin.offset(0, y, -2)
            leaf(world, pos4)
        }
    }
}
