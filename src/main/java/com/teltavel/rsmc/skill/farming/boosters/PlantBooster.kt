/*
 * Contract for position-based plant modifiers: whether one applies there, and its growth and
 * disease bonuses.
 */
package com.teltavel.rsmc.skill.farming.boosters

import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level

interface PlantBooster {
    fun matches(world: Level, pos: BlockPos): Boolean;

    fun getGrowthBonus(world: Level, pos: BlockPos): Double;

    fun getDiseaseBonus(world: Level, pos: BlockPos): Double;
}
