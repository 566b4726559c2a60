/*
 * Environment condition that accepts every position in every world, under the translation key
 * "any".
 */
package com.teltavel.rsmc.skill.farming.conditions.environment

import net.minecraft.core.BlockPos
import net.minecraft.world.level.LevelAccessor

object AnyEnvironment : FarmingEnvironment {
    override val translationKey = "any";

    override fun check(world: LevelAccessor, pos: BlockPos): Boolean {
        return true
    }
}
