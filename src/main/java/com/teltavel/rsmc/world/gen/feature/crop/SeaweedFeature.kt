/*
 * Places a single block from ItemLibrary.seaweed.plant during world generation, but only where two
 * fluid checks pass. The context entry point unpacks its five values in order and forwards them to
 * the five-argument overload. That overload runs the checks and then hands off to generate, which
 * writes the block without checking anything itself.
 */
package com.teltavel.rsmc.world.gen.feature.crop

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.world.BlockGenerator

import java.util.Random

import net.minecraft.core.BlockPos
import net.minecraft.world.level.WorldGenLevel
import net.minecraft.world.level.chunk.ChunkGenerator
import net.minecraft.world.level.levelgen.feature.Feature
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration
import net.minecraft.world.level.material.Fluids

/**
 * Grows seaweed.
 */
object SeaweedFeature : Feature<NoneFeatureConfiguration>(NoneFeatureConfiguration.f_67815_), BlockGenerator {

    override fun m_204740_(
        config: NoneFeatureConfiguration,
        world: WorldGenLevel,
        generator: ChunkGenerator,
        random: Random,
        pos: BlockPos
    ): Boolean {
        // Both pos and pos.m_7494_() must pass m_192917_ against Fluids.f_76193_; the first check
        // that fails returns false and nothing is placed.
        if (!world.m_6425_(pos).m_192917_(Fluids.f_76193_)) return false
        if (!world.m_6425_(pos.m_7494_()).m_192917_(Fluids.f_76193_)) return false
        generate(world, random, pos)
        return true
    }

    override fun m_142674_(context: FeaturePlaceContext<NoneFeatureConfiguration>): Boolean {
        return m_204740_(
            context.m_159778_(),
            context.m_159774_(),
            context.m_159775_(),
            context.m_159776_(),
            context.m_159777_()
        )
    }

    override fun generate(world: WorldGenLevel, rand: Random, pos: BlockPos) {
        world.m_7731_(pos, ItemLibrary.seaweed.plant.m_49966_(), 2)
    }
}
