/*
 * Contract for farming environment conditions: a translation key plus a per-position check.
 */
package com.teltavel.rsmc.skill.farming.conditions.environment

import net.minecraft.core.BlockPos
import net.minecraft.world.level.LevelAccessor

interface FarmingEnvironment {
    val translationKey: String

    fun check(world: LevelAccessor, pos: BlockPos): Boolean;

}
