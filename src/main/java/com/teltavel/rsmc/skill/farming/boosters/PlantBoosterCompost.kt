/*
 * Booster that applies when the block at pos.m_7495_() is the configured block, and returns its
 * fixed growth and disease bonuses regardless of world or position.
 */
package com.teltavel.rsmc.skill.farming.boosters

import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block

class PlantBoosterCompost(
    private val block: Block,
    val growthBonus: Double = 1.0,
    val diseaseBonus: Double = 1.0
) : PlantBooster {
    override fun matches(world: Level, pos: BlockPos): Boolean {
        // Compares Block identity, so any state of the configured block matches.
        return world.m_8055_(pos.m_7495_()).m_60734_() == block;
    }

    override fun getGrowthBonus(world: Level, pos: BlockPos): Double {
        return growthBonus;
    }

    override fun getDiseaseBonus(world: Level, pos: BlockPos): Double {
        return diseaseBonus;
    }
}
