/*
 * Places blocks into a Level at offsets from a center, mapping each local offset and direction
 * through one rotation and optional mirroring of X and Z before writing. The shape and block
 * methods build a BlockState, turn any direction through transform, and pass it to setState.
 * setState, getState and getTileAt map positions the same way, so sign text written after
 * placement reaches the block just set.
 */
package com.teltavel.rsmc.world

import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.ComparatorBlock
import net.minecraft.world.level.block.DoorBlock
import net.minecraft.world.level.block.LeverBlock
import net.minecraft.world.level.block.RepeaterBlock
import net.minecraft.world.level.block.Rotation
import net.minecraft.world.level.block.StairBlock
import net.minecraft.world.level.block.StandingSignBlock
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.entity.SignBlockEntity
import net.minecraft.world.level.block.piston.PistonBaseBlock
import net.minecraft.world.level.block.piston.PistonHeadBlock
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.block.state.properties.AttachFace
import net.minecraft.world.level.block.state.properties.BlockStateProperties
import net.minecraft.world.level.block.state.properties.ComparatorMode
import net.minecraft.world.level.block.state.properties.Half
import net.minecraft.world.level.block.state.properties.PistonType
import net.minecraft.world.level.block.state.properties.StairsShape

/**
 * Helpers for setting blocks with appropriate properties, and filling regions.
 */
class WorldGenHelper(private val world: Level, private val center: BlockPos, private val rotation: Rotation, reflectX: Boolean, reflectZ: Boolean) {

    /**
     * Kept as multipliers, 1 or -1, so transform can scale the X and Z offsets directly; they
     * shadow the Boolean constructor parameters.
     */
    private val reflectX = if (reflectX) -1 else 1
    private val reflectZ = if (reflectZ) -1 else 1

    /**
     * The head is set only when extended is true, at pos.m_142300_(direction) in the local frame,
     * with its type following sticky; the untransformed direction is right there because setState
     * maps the resulting position itself.
     */
    fun pistonFacing(pos: BlockPos, direction: Direction, sticky: Boolean, extended: Boolean) {
        val block = if (sticky) Blocks.f_50032_ else Blocks.f_50039_
        val state: BlockState = block.m_49966_().facing(direction).m_61124_(PistonBaseBlock.f_60153_, extended)
        setState(pos, state)
        if (extended) {
            setState(pos.m_142300_(direction), Blocks.f_50040_.m_49966_().facing(direction).m_61124_(PistonHeadBlock.f_60235_, if (sticky) PistonType.STICKY else PistonType.DEFAULT))
        }
    }

    /**
     * Both extensions pass the caller's local direction through transform, so callers name
     * directions as if no rotation or mirroring applied.
     */
    private fun BlockState.facing(direction: Direction): BlockState = m_61124_(BlockStateProperties.f_61372_, transform(direction))
    private fun BlockState.horizontal(direction: Direction): BlockState = m_61124_(BlockStateProperties.f_61374_, transform(direction))

    fun ladder(pos: BlockPos, direction: Direction) {
        setState(pos, Blocks.f_50155_.m_49966_().horizontal(direction))
    }

    fun door(pos: BlockPos, direction: Direction, door: Block, open: Boolean) {
        setState(pos, door.m_49966_().horizontal(direction).m_61124_(DoorBlock.f_52727_, open))
    }

    fun stairs(pos: BlockPos, direction: Direction, stairs: Block, shape: StairsShape, half: Half) {
        setState(pos, stairs.m_49966_().horizontal(direction).m_61124_(StairBlock.f_56843_, shape).m_61124_(StairBlock.f_56842_, half))
    }

    fun repeater(pos: BlockPos, direction: Direction, delay: Int, powered: Boolean, locked: Boolean) {
        setState(pos, Blocks.f_50146_.m_49966_().horizontal(direction).m_61124_(RepeaterBlock.f_55798_, delay).m_61124_(RepeaterBlock.f_55797_, locked).m_61124_(RepeaterBlock.f_52496_, powered))
    }

    fun comparator(pos: BlockPos, direction: Direction, mode: ComparatorMode, powered: Boolean) {
        setState(pos, Blocks.f_50328_.m_49966_().horizontal(direction).m_61124_(ComparatorBlock.f_51854_, mode).m_61124_(ComparatorBlock.f_52496_, powered))
    }

    fun lever(pos: BlockPos, direction: Direction, face: AttachFace, powered: Boolean) {
        setState(pos, Blocks.f_50164_.m_49966_().horizontal(direction).m_61124_(LeverBlock.f_53179_, face).m_61124_(LeverBlock.f_54622_, powered))
    }

    fun wallSign(pos: BlockPos, direction: Direction, sign: Block, text: Array<String>) {
        // The state must be set first, since setSignText looks up the block entity at this
        // position and does nothing unless it is a SignBlockEntity.
        setState(pos, sign.m_49966_().horizontal(direction))
        setSignText(pos, text)
    }

    fun sign(pos: BlockPos, rot: Int, sign: Block, text: Array<String>) {
        setState(pos, sign.m_49966_().m_61124_(StandingSignBlock.f_56987_, rot))
        setSignText(pos, text)
    }

    private fun setSignText(loc: BlockPos, text: Array<String>) {
        val entity = getTileAt(loc)
        if (entity !is SignBlockEntity) return
        // At most four lines are written; extra entries are ignored, and a shorter array leaves
        // later lines untouched.
        for (i in 0 until text.size.coerceAtMost(4)) {
            entity.m_59732_(i, TextComponent(text[i]))
        }
    }

    fun cylinder(pos: BlockPos, radius: Int, height: Int, state: BlockState, hollow: Boolean) {
        for (x in -radius..radius) {
            for (z in -radius..radius) {
                // Keeps offsets within radius squared: for radius 2, (2,0) passes at 4 but (2,1)
                // is skipped at 5. Layers run y 0 to height-1, so a height of 0 or less places
                // nothing.
                if (x * x + z * z > radius * radius) continue
                for (y in 0 until height) {
                    setState(pos.m_142082_(x, y, z), state)
                }
            }
        }
        if (hollow) {
            // Re-fills the radius-1 disc over the same layers with Blocks.f_50016_'s default
            // state, leaving only the outer ring with no end layers kept; the inner call is not
            // hollow, so it recurses once, and for radius 0 its range is empty.
            cylinder(pos, radius - 1, height, Blocks.f_50016_.m_49966_(), false)
        }
    }

    /**
     * Orders the ends so the inclusive range always runs upward; equal ends give one value.
     */
    private fun range(a: Int, b: Int): IntRange = if (a < b) a .. b else b .. a

    private fun ranges(a: BlockPos, b: BlockPos): Array<IntRange> {
        return arrayOf(range(a.m_123341_(), b.m_123341_()), range(a.m_123342_(), b.m_123342_()), range(a.m_123343_(), b.m_123343_()))
    }

    fun fill(pos1: BlockPos, pos2: BlockPos, state: BlockState) {
        // Corner order does not matter: (0,0,0) and (2,0,-1) give x 0..2, y 0..0, z -1..0, six
        // positions.
        val (ix, iy, iz) = ranges(pos1, pos2)
        for (x in ix) {
            for (y in iy) {
                for (z in iz) {
                    setState(BlockPos(x, y, z), state)
                }
            }
        }
    }

    fun replaceFill(pos1: BlockPos, pos2: BlockPos, old: Block, state: BlockState) {
        val (ix, iy, iz) = ranges(pos1, pos2)
        for (x in ix) {
            for (y in iy) {
                for (z in iz) {
                    val pos = BlockPos(x, y, z)
                    // Reading and writing use the same local position, so the comparison and the
                    // replacement hit the same world block.
                    if (getState(pos).m_60734_() == old) {
                        setState(pos, state)
                    }
                }
            }
        }
    }

    private fun transform(dir: Direction): Direction {
        val d = rotation.m_55954_(dir)
        // Mirroring flips the rotated direction only when its axis is the mirrored one; Y-axis
        // directions are never flipped.
        return if ((d.m_122434_() == Direction.Axis.X && reflectX == -1) || (d.m_122434_() == Direction.Axis.Z && reflectZ == -1)) d.m_122424_() else d
    }

    private fun transform(vec: BlockPos): BlockPos {
        // With no rotation and no mirroring the offset is returned unchanged.
        if (rotation === Rotation.NONE && reflectX == 1 && reflectZ == 1) return vec
        val (x, y, z) = vec.m_7954_(rotation)
        // Mirroring scales x and z after the rotation step; with reflectX -1, a rotated (3, 1, -2)
        // becomes (-3, 1, -2).
        return BlockPos(x * reflectX, y, z * reflectZ)
    }

    fun setState(pos: BlockPos, state: BlockState) {
        // Every write adds the transformed offset to center via m_141952_ and passes flag 2 to
        // m_7731_.
        world.m_7731_(center.m_141952_(transform(pos)), state, 2)
    }

    fun getState(pos: BlockPos): BlockState {
        return world.m_8055_(center.m_141952_(transform(pos)))
    }

    fun getTileAt(pos: BlockPos): BlockEntity? {
        return world.m_7702_(center.m_141952_(transform(pos)))
    }

}
