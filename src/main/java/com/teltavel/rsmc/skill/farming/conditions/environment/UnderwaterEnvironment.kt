/*
 * Environment condition that looks up the biome at the position and passes when that biome's
 * m_47554_() value is at least 0.2.
 */
package com.teltavel.rsmc.skill.farming.conditions.environment

import net.minecraft.core.BlockPos
import net.minecraft.resources.ResourceKey
import net.minecraft.world.level.LevelAccessor
import net.minecraft.world.level.biome.Biome
import net.minecraft.world.level.biome.Biomes

object UnderwaterEnvironment : FarmingEnvironment {
    override val translationKey = "underwater";

    val allowedBiomes: Array<ResourceKey<Biome>> = arrayOf(
        Biomes.f_48208_, Biomes.f_48174_,
        Biomes.f_48166_, Biomes.f_48167_,
        Biomes.f_48225_, Biomes.f_48170_
    );

    override fun check(world: LevelAccessor, pos: BlockPos): Boolean {
        val biome = world.m_204166_(pos).m_203334_()
        // The bound is inclusive: a biome value of exactly 0.2 passes, while 0.15 fails.
        return biome.m_47554_() >= 0.2f
    };
}
