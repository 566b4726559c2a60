/*
 * Grows a yew: a trunk, side branches along it and a small leaf dome on top. generate runs trunk,
 * then branches, then leaves, so later leaf calls land on or beside logs already placed.
 */
package com.teltavel.rsmc.world.gen.feature.tree

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.RSMCTreeFeature

import java.util.Random

import kotlin.math.round
import kotlin.random.asKotlinRandom

import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.world.level.WorldGenLevel
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.RotatedPillarBlock

class YewTreeFeature(
    wood: WoodItemKit
) : RSMCTreeFeature(wood) {

    companion object {
        private const val MIN_HEIGHT = 7
        private const val MAX_HEIGHT = 14

        private const val MIN_BRANCH_HEIGHT = 3

        private const val MAX_BRANCH_LENGTH = 3

        private const val LEAF_RADIUS = 2
        private const val LEAF_RADIUS_SQ = LEAF_RADIUS * LEAF_RADIUS
        private const val SHUFFLE_COUNT = 7

        private val BRANCH_DIRECTIONS = Direction.values().filter { it.axis.isHorizontal }
    }

    override fun getHeight(rand: Random): Int {
        // The bound is exclusive, so heights are 7 to 13.
        return rand.asKotlinRandom().nextInt(MIN_HEIGHT, MAX_HEIGHT)
    }

    override fun generate(
        world: WorldGenLevel,
        random: Random,
        origin: BlockPos,
        height: Int
    ) {
        generateTrunk(height, world, origin)
        generateBranches(height, random, world, origin)
        generateLeaves(world, origin, height)
    }

    private fun generateBranches(height: Int, rand: Random, world: WorldGenLevel, pos: BlockPos) {
        // shift branch height 2 plus the minimum branch height to make it easier to calculate even branches across all possible heights
        val heightShift = (height - 2) - MIN_BRANCH_HEIGHT

        // With heights 7 to 13, heightShift is 2 to 8. A value of zero or less would make nextInt
        // throw. branchCount ranges from 0 to heightShift - 1.
        val branchCount = rand.nextInt(heightShift)

        if (branchCount == 0) return

        val possibleBranches = mutableListOf<Pair<Int, Direction>>()
        val randomOffset = rand.nextInt(2)
        // Each level offers a pair of directions two steps apart in the horizontal ordering. The
        // pair rotates by one step per level, and randomOffset shifts the starting point. The list
        // holds 2 * (heightShift - 1) entries, which is never fewer than branchCount.
        for (i in 0 until heightShift - 1) {
            val a = i + randomOffset
            possibleBranches.add(i to Direction.from2DDataValue(a % 4))
            possibleBranches.add(i to Direction.from2DDataValue((a + 2) % 4))
        }

        repeat(SHUFFLE_COUNT) { possibleBranches.shuffle(rand) }

        val branches = possibleBranches.take(branchCount)

        for ((h, d) in branches) {
            // The value y is the branch length, and lower levels get longer branches. For
            // heightShift 8, h 0 gives 3, and h 6 gives round(0.75), which is 1.
            val y = round(((heightShift - h).toDouble() / heightShift) * MAX_BRANCH_LENGTH).toInt()
            if (y == 0) continue
            // Levels are stored from zero, so adding MIN_BRANCH_HEIGHT puts the lowest branch
            // three blocks above the origin.
            generateBranch(world, pos, h + MIN_BRANCH_HEIGHT, y, d)
        }
    }

    private fun generateTrunk(height: Int, world: WorldGenLevel, pos: BlockPos) {
        // The range is inclusive, so there are height + 1 logs and the top log sits at origin
        // height.
        for (y in 0..height) {
            trunk(world, pos.above(y))
        }
    }

    private fun generateLeaves(world: WorldGenLevel, pos: BlockPos, height: Int) {
        for (x in -LEAF_RADIUS until LEAF_RADIUS + 1) {
            val xSq = x * x
            for (z in -LEAF_RADIUS until LEAF_RADIUS + 1) {
                val zSq = z * z
                for (y in 0 until LEAF_RADIUS + 1) {
                    val ySq = y * y
                    val dSq = xSq + ySq + zSq
                    // Leaves form a radius-2 dome that includes its rim, starting level with the
                    // top log.
                    if (dSq <= LEAF_RADIUS_SQ) {
                        leaf(world, pos.offset(x, y + height, z))
                    }
                }
            }
        }
    }

    private fun branch(world: WorldGenLevel, pos: BlockPos, direction: Direction) {
        world.destroyBlock(pos, false)
        world.setBlock(
            pos,
            ItemLibrary.Wood.yew.generatedLog.defaultBlockState().setValue(
                RotatedPillarBlock.AXIS, direction.axis
            ),
            Block.UPDATE_CLIENTS,
        )
    }

    private fun generateBranch(world: WorldGenLevel, pos: BlockPos, height: Int, length: Int, dir: Direction) {
        for (o in 1..length) {
            // The first log sits one block out from the trunk column, and each log's axis lies
            // along the branch direction.
            branch(world, pos.offset(o * dir.stepX, height, o * dir.stepZ), dir)
        }

        val endOfBranch = pos.offset(length * dir.stepX, height, length * dir.stepZ)
        // The tip gets leaves above it and on its four horizontal sides. One of those sides faces
        // back along the branch.
        leaf(world, endOfBranch.above())
        for (direction in BRANCH_DIRECTIONS) {
            leaf(world, endOfBranch.relative(direction))
        }
    }

}
