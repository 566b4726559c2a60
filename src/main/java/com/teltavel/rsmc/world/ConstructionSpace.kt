/*
 * Builds shapes in a level from named points. Callers register positions relative to center, join
 * them into named lines, and then fill those lines or sweep surfaces with a block looked up by
 * registry name. Points and lines live in two maps keyed by string ids, so endpoint points must
 * exist before a line is added, and lines must exist before they are filled. Each placed position
 * is rasterised by convertToPoints and passed through getBallooned. It is then rotated and
 * reflected by transform, offset by center, and written with m_7731_.
 */
package com.teltavel.rsmc.world

import java.util.HashSet

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.round
import kotlin.math.sqrt

import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Rotation
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.resources.ResourceLocation
import net.minecraftforge.registries.ForgeRegistries

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Allows block construction via points, lines, and surfaces.
 */
class ConstructionSpace(
    private val world: Level,
    private val center: BlockPos,
    private val rotation: Rotation,
    reflectX: Boolean,
    reflectZ: Boolean
) {
    /**
     * Reflection flags are stored as signs so that transform can multiply the x and z coordinates
     * directly.
     */
    private val reflectX: Int = if (reflectX) -1 else 1
    private val reflectZ: Int = if (reflectZ) -1 else 1
    private val pointMappings: HashMap<String, BlockPos> = hashMapOf()
    private val lineMappings: HashMap<String, Line> = hashMapOf()

    /**
     * Equality compares endpoint coordinates in order, so a line from A to B is not equal to a
     * line from B to A.
     */
    private data class Line(val pos1: BlockPos, val pos2: BlockPos) {
        override fun hashCode(): Int =
            HashCodeBuilder(51, 19)
                .append(pos1.m_123341_()).append(pos1.m_123342_()).append(pos1.m_123343_())
                .append(pos2.m_123341_()).append(pos2.m_123342_()).append(pos2.m_123343_())
                .toHashCode()
        
        private fun arePositionsEqual(pos1: BlockPos, pos2: BlockPos): Boolean =
            pos1.m_123341_() == pos2.m_123341_() && pos1.m_123342_() == pos2.m_123342_() && pos1.m_123343_() == pos2.m_123343_()

        override fun equals(other: Any?): Boolean {
            if (other !is Line)
                return false

            return arePositionsEqual(pos1, other.pos1) && arePositionsEqual(pos2, other.pos2)
        }

        override fun toString(): String = "$pos1 to $pos2"
    }

    fun addPoint(pos: BlockPos, id: String) {
        pointMappings[id] = pos
    } 

    fun addPoint(pos: BlockPos) {
        // The automatic id is the current map size as a string, so it overwrites an explicit point
        // that already uses that id; for example, an explicit id "1" followed by this call at size
        // 1.
        this.addPoint(pos, pointMappings.size.toString())
    }

    fun addLine(id1: String, id2: String, lineID: String) {
        // If either endpoint id is unknown, no line is recorded and nothing signals it.
        pointMappings[id1]?.let { pos1 ->
            pointMappings[id2]?.let { pos2 ->
                val line = Line(pos1, pos2)
                lineMappings[lineID] = line
            }
        }
    }

    fun addLine(id1: String, id2: String) {
        this.addLine(id1, id2, lineMappings.size.toString())
    }

    fun linePath(vararg ids: String) {
        // Joins consecutive ids, so n ids give n-1 lines, and fewer than two ids add none.
        for (i in 0 until ids.size - 1) {
            this.addLine(ids[i], ids[i + 1])
        }
    }

    fun connectAllTo(origin: String, vararg ids: String) {
        ids.forEach {
            this.addLine(origin, it)
        }
    }

    /**
     * Fills a fan: for every rasterised point between each consecutive pair of path points, a line
     * from the pivot to that point is drawn. Path pairs with an unknown id are skipped, and a null
     * pivot or block lookup ends the call early.
     */
    fun sweepSurface(blockName: String, pivotID: String, vararg pathIDs: String) {
        val pivot = pointMappings[pivotID] ?: return
        val bs = ForgeRegistries.BLOCKS.getValue(ResourceLocation(blockName))
            ?.m_49966_() ?: return

        for (i in 0 until pathIDs.size - 1) {
            val i1 = pointMappings[pathIDs[i]] ?: continue
            val i2 = pointMappings[pathIDs[i + 1]] ?: continue
            val connection = Line(i1, i2)

            convertToPoints(connection).forEach { pathPoint ->
                val sweep = Line(pivot, pathPoint)
                val points = getBallooned(convertToPoints(sweep), 0.0)
                this.setBlocks(points, bs)
            }
        }
    }

    companion object {
        private fun getBallooned(pointSet: Set<BlockPos>, radius: Double): Set<BlockPos> {
            val ret: HashSet<BlockPos> = hashSetOf()
            // Radius 0 gives rad 0 and keeps only the input points. Radius 1.5 gives rad 2, so a
            // 5x5x5 cube around each point is scanned and offsets within distance 1.5 are kept.
            val rad = ceil(radius).toInt()

            pointSet.forEach { (x, y, z) ->
                for (x1 in x - rad..x + rad)
                    for (y1 in y - rad..y + rad)
                        for (z1 in z - rad..z + rad)
                            if (sqrt(((x1 - x) * (x1 - x) + (y1 - y) * (y1 - y) + (z1 - z) * (z1 - z)).toDouble()) <= radius)
                                ret.add(BlockPos(x1, y1, z1))
            }

            return ret
        }
    }

    /**
     * Steps along the axis of largest change. For (0,0,0) to (4,2,0), max is 4 and y =
     * round(step*0.5), which gives 0,0,1,2,2 because Kotlin's round rounds halves to even.
     */
    private fun convertToPoints(line: Line): Set<BlockPos> {
        val pos1 = line.pos1
        val pos2 = line.pos2
        val pointSet: HashSet<BlockPos> = hashSetOf()

        val (x1, y1, z1) = pos1
        val dx = abs(pos2.m_123341_() - x1)
        val dy = abs(pos2.m_123342_() - y1)
        val dz = abs(pos2.m_123343_() - z1)

        // A zero-length line yields only its start point, which also avoids dividing by max = 0.
        if (dx + dy + dz == 0)
        {
            pointSet.add(pos1)
            return pointSet;
        }

        val max = max(max(dx, dy), dz)
        for (domStep in 0..max) {
            // The sign is applied after scaling the absolute delta, so step max lands exactly on
            // the end coordinate and both endpoints are included.
            val tipX = round(x1 + domStep.toDouble() * dx / max * (if (pos2.m_123341_() >= x1) 1 else -1)).toInt()
            val tipY = round(y1 + domStep.toDouble() * dy / max * (if (pos2.m_123342_() >= y1) 1 else -1)).toInt()
            val tipZ = round(z1 + domStep.toDouble() * dz / max * (if (pos2.m_123343_() >= z1) 1 else -1)).toInt()
            pointSet.add(BlockPos(tipX, tipY, tipZ))
        }

        return pointSet
    }

    fun fillLine(id: String, blockID: String) {
        val line = lineMappings[id] ?: return
        val block = ForgeRegistries.BLOCKS.getValue(ResourceLocation(blockID)) ?: return
        val pointSet = getBallooned(this.convertToPoints(line), 0.0)
        val bs = block.m_49966_()

        this.setBlocks(pointSet, bs)
    }

    fun fillAllLines(blockName: String) {
        // Every recorded line gets the same block, and lines are visited in hash map order.
        lineMappings.keys.forEach { this.fillLine(it, blockName) }
    }

    fun fillLines(blockName: String, vararg lineIDs: String) {
        lineIDs.forEach { this.fillLine(it, blockName) }
    }

    private fun setBlocks(pointSet: Set<BlockPos>, block: BlockState) {
        pointSet.forEach { this.setBlock(it, block) }
    }

    fun setBlock(pos: BlockPos, block: BlockState) {
        // Positions are relative, and transform rotates and reflects them around the origin before
        // center is added, so center acts as the pivot.
        world.m_7731_(center.m_141952_(this.transform(pos)), block, 2)
    }

    private fun transform(pos: BlockPos): BlockPos {
        // The identity configuration returns the input unchanged without building a new position.
        if (this.rotation === Rotation.NONE && this.reflectX == 1 && this.reflectZ == 1)
            return pos

        // Rotation is applied before reflection, and y is never changed.
        val rotated = pos.m_7954_(this.rotation)
        val (x, y, z) = rotated
        return BlockPos(x * this.reflectX, y, z * this.reflectZ)
    }
}
