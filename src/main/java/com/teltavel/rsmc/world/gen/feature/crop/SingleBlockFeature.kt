/*
 * Places one block state, fixed at construction, at the context origin during world generation.
 * The entry point needs canSustainPlant to pass at origin.m_7495_() and m_60795_ to pass on the
 * origin's state, returning false on the first failure. Only then does generate write the state,
 * and generate does no checking of its own.
 */
package com.teltavel.rsmc.world.gen.feature.crop

import com.teltavel.rsmc.world.BlockGenerator
import com.teltavel.rsmc.world.canSustainPlant

import java.util.Random

import net.minecraft.core.BlockPos
import net.minecraft.world.level.WorldGenLevel
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.levelgen.feature.Feature
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration
import net.minecraftforge.common.IPlantable

class SingleBlockFeature(private val state: BlockState) : Feature<NoneFeatureConfiguration>(NoneFeatureConfiguration.f_67815_), BlockGenerator {

    override fun m_142674_(context: FeaturePlaceContext<NoneFeatureConfiguration>): Boolean {
        val level = context.m_159774_()
        val random = context.m_159776_()
        val origin = context.m_159777_()
        val pos = origin.m_7495_()

        // The test uses Blocks.f_50746_ cast to IPlantable rather than the configured state, so
        // every instance applies the same ground test.
        if (!level.canSustainPlant(pos, Blocks.f_50746_ as IPlantable, 1)) {
            return false
        }
        if (!level.m_8055_(origin).m_60795_()) {
            return false
        }
        generate(level, random, origin)
        return true
    }

    override fun generate(level: WorldGenLevel, random: Random, origin: BlockPos) {
        level.m_7731_(
            origin,
            state,
            2
        )
    }
}
