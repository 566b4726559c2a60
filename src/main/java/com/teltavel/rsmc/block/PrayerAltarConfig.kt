/*
 * Finds a straight three-block prayer altar around a position and computes the prayer multiplier
 * it grants. The companion first locates the altar's centre. It then reads the burner block
 * entities above both ends and the statuette above the middle. An instance turns the tiers of
 * those optional parts into additive bonuses. House owners and non-player entities get the whole
 * bonus, while other players get it scaled by their prayer level.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.tileentity.BlockEntityBurner
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.world.poh.POHStatus
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import kotlin.math.pow
import kotlin.math.sqrt

class PrayerAltarConfig(
    private val altar: BlockPrayerAltar,
    private val burner1: BlockEntityBurner?,
    private val burner2: BlockEntityBurner?,
    private val statuette: BlockStatuette?,
) {
    /**
     * Returns null while the burner is unlit or holds no herb. Otherwise it returns the herb tier
     * over ten, so tier 2 gives 0.2.
     */
    private fun getMultiplier(burner: BlockEntityBurner): Double? {
        return if (burner.isBurning) {
            burner.herb?.let {
                return it.tierValue / 10.0
            }
        } else null
    }

    private fun getMultiplier(statuette: BlockStatuette): Double {
        return statuette.metalItemKit.tierValue / 10.0
    }

    /**
     * Worked example: wood tier 3 gives (3-1)/20 = 0.1, a tier-5 statuette adds 0.5, and two lit
     * tier-2 burners add 0.2 each. That makes offsetSum 1.0, so an owner gets 2.0. Missing parts
     * add 0.
     */
    fun getMultiplier(entity: LivingEntity): Double {
        val d1 = (altar.woodItemKit.tierValue.toDouble() - 1) / 20.0
        val d2 = statuette?.let { getMultiplier(it) } ?: 0.0
        val d3 = burner1?.let { getMultiplier(it) } ?: 0.0
        val d4 = burner2?.let { getMultiplier(it) } ?: 0.0
        val offsetSum = d1 + d2 + d3 + d4

        if (entity is Player) {
            val pohStatus = POHStatus.getPOHStatus(entity)

            if (pohStatus === POHStatus.OWNER) {
                return 1 + offsetSum
            }

            val altarLevel = getAltarLevel()
            // An altar level of 0 means the wood level is 0 and there is no statuette. That case
            // gets the full bonus and avoids dividing by zero.
            if (altarLevel <= 0) return 1 + offsetSum

            // Non-owners only get the full bonus once their prayer level reaches the altar level
            val playerLevel = entity.rsmc.skills[Skills.PRAYER].effectiveLevel.toDouble()
            // With altar level 50 and prayer level 25, the ratio is 0.5, giving 1 + 0.5 × 1.0 =
            // 1.5. The ratio is capped at 1, so prayer levels above the altar's add nothing more.
            return 1 + minOf(playerLevel / altarLevel, 1.0) * offsetSum
        }

        return 1 + offsetSum
    }

    /**
     * Metal levels 30 and 40 wood combine to sqrt(900+1600) = 50.
     */
    private fun getAltarLevel(): Double {
        val x = statuette?.metalItemKit?.level ?: 0
        val y = altar.woodItemKit.level
        return sqrt(x.toDouble().pow(2) + y.toDouble().pow(2))
    }

    companion object {
        /**
         * Only checks that a valid altar surrounds pos. With no burners or statuette, the
         * multiplier comes from the wood tier alone.
         */
        fun getConfigWithoutAccessories(world: Level, pos: BlockPos): PrayerAltarConfig? {
            val state = world.getBlockState(pos)
            val altarBlock = (state.block as? BlockPrayerAltar) ?: return null

            findPositions(altarBlock, world, pos) ?: return null

            return PrayerAltarConfig(
                altarBlock,
                null,
                null,
                null
            )
        }

        fun getConfig(world: Level, pos: BlockPos): PrayerAltarConfig? {
            val state = world.getBlockState(pos)
            val altarBlock = (state.block as? BlockPrayerAltar) ?: return null

            val poss = findPositions(altarBlock, world, pos) ?: return null

            // The array runs end, centre, end. So pos2 is the middle block under the statuette,
            // and pos1 and pos3 are the ends under the burners.
            val (pos1, pos2, pos3) = poss

            val burner1: BlockEntityBurner? = (world.getBlockEntity(pos1.above()) as? BlockEntityBurner)
            val burner2: BlockEntityBurner? = (world.getBlockEntity(pos3.above()) as? BlockEntityBurner)
            val statuette: BlockStatuette? = (world.getBlockState(pos2.above()).block as? BlockStatuette)

            return PrayerAltarConfig(
                altarBlock,
                burner1,
                burner2,
                statuette
            )
        }

        /**
         * Tries every spot in the 3×3 horizontal square around pos as the centre, so clicking any
         * of the three blocks works. The first match wins, scanning x and then z from -1.
         */
        private fun findPositions(altarBlock: BlockPrayerAltar, world: Level, pos: BlockPos): Array<BlockPos>? {
            for (x in -1..1) {
                for (y in -1..1) {
                    val pos2 = pos.offset(x, 0, y)
                    val poss = getPositions(altarBlock, world, pos2) ?: continue
                    return poss
                }
            }

            return null
        }

        private fun getPositions(altarBlock: BlockPrayerAltar, world: Level, pos: BlockPos): Array<BlockPos>? {
            // The square around a centre must hold exactly three altar blocks. Together with the
            // line check, this rules out any extra altar block next to the line, including one on
            // the other axis.
            if (getAltarBlockCount(altarBlock, world, pos) != 3) return null

            return (
                    getBlocks(world, pos, altarBlock, Direction.NORTH to Direction.SOUTH)
                            ?: getBlocks(world, pos, altarBlock, Direction.WEST to Direction.EAST)
                    )
        }

        private fun getBlocks(
            world: Level,
            pos: BlockPos,
            altarBlock: BlockPrayerAltar,
            directions: Pair<Direction, Direction>
        ): Array<BlockPos>? {
            val direction1 = directions.first
            val direction2 = directions.second

            val pos2 = pos.relative(direction1)
            val pos3 = pos.relative(direction2)

            return if (
                world.getBlockState(pos2).block == altarBlock
                && world.getBlockState(pos3).block == altarBlock
            ) {
                // The altar must be exactly three blocks long in this direction
                if (world.getBlockState(pos2.relative(direction1)).block == altarBlock) return null

                if (world.getBlockState(pos3.relative(direction2)).block == altarBlock) return null

                arrayOf(pos2, pos, pos3)
            } else null
        }

        private fun getAltarBlockCount(altarBlock: BlockPrayerAltar, world: Level, pos: BlockPos): Int {
            var total = 0

            for (x in -1..1) {
                for (y in -1..1) {
                    if (world.getBlockState(pos.offset(x, 0, y)).block == altarBlock) {
                        total += 1
                    }
                }
            }

            return total
        }
    }
}
