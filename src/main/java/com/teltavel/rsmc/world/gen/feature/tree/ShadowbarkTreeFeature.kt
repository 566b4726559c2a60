/*
 * Grows a shadowbark tree: three straight trunk blocks, then a winding log column, capped by a
 * leaf dome centred on wherever that column ended. The height from getHeight sets both the column
 * length and the dome radius.
 */
package com.teltavel.rsmc.world.gen.feature.tree

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.RSMCTreeFeature

import java.util.Random

import kotlin.random.asKotlinRandom

import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.world.level.WorldGenLevel
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.RotatedPillarBlock

class ShadowbarkTreeFeature(wood: WoodItemKit): RSMCTreeFeature(wood) {

    companion object {
        private const val MIN_HEIGHT = 10
        private const val MAX_HEIGHT = 20

        private const val MIN_RADIUS = 2
        private const val MAX_RADIUS = 4

        private val DIRECTIONS = arrayOf(
            Direction.NORTH,
            Direction.EAST,
            Direction.SOUTH,
            Direction.WEST
        )
    }

    override fun getHeight(rand: Random): Int {
        // The range is 10 to 20 inclusive, because nextInt excludes its bound and the +1 widens
        // it.
        return rand.nextInt((MAX_HEIGHT - MIN_HEIGHT) + 1) + MIN_HEIGHT
    }

    override fun generate(world: WorldGenLevel, random: Random, origin: BlockPos, height: Int) {

        // lower trunk
        for (y in 0 until 3) {
            trunk(world, origin.above(y))
        }

        // upper trunk
        var trunkPos = origin.above(2)
        var lastDir = Direction.UP!!
        for (y in 3..height) {
            val dir = if (random.nextInt(4) == 0) {
                 // About one step in four turns sideways. Leaving out the opposite of the last
                 // move stops the column from stepping back onto itself. After an upward move,
                 // DOWN is not in the list, so all four sides can be picked.
                 DIRECTIONS.filter { it != lastDir.opposite }.random(random.asKotlinRandom())
            } else {
                Direction.UP
            }
            lastDir = dir
            trunkPos = trunkPos.relative(dir)
            branch(world, trunkPos, dir)
        }

        // leaves
        val leafRadius = MIN_RADIUS + (2 * (height - MIN_HEIGHT)) / (MAX_HEIGHT - MIN_HEIGHT)
        // With integer division, height 10 gives radius 2, height 15 gives 3 and height 20 gives
        // 4. The <= keeps the rim, and y runs upward only.
        val leafRadius2 = leafRadius * leafRadius
        for (x in -leafRadius..leafRadius) {
            val x2 = x * x
            for (z in -leafRadius..leafRadius) {
                val z2 = z * z
                for (y in 0..leafRadius) {
                    val y2 = y * y
                    if (x2 + y2 + z2 <= leafRadius2) {
                        leaf(world, trunkPos.offset(x, y, z))
                    }
                }
            }
        }
    }

    private fun branch(world: WorldGenLevel, pos: BlockPos, direction: Direction) {
        // The old block is removed without drops, and the log's axis follows the step, so sideways
        // steps lie flat.
        world.destroyBlock(pos, false)
        world.setBlock(
            pos,
            ItemLibrary.Wood.shadowbark.generatedLog.defaultBlockState().setValue(RotatedPillarBlock.AXIS, direction.axis),
            Block.UPDATE_CLIENTS
        )
    }
}
