/*
 * Supplies an acacia tree builder from an ItemLibrary log, a forking trunk, Blocks.f_50054_
 * foliage, an AcaciaFoliagePlacer and a two-layer feature size, ending with m_68244_; each invoke
 * reruns the lambda and returns a new Builder.
 */
package com.teltavel.rsmc.reflect

import com.teltavel.rsmc.library.item.ItemLibrary

import net.minecraft.util.valueproviders.ConstantInt
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration.TreeConfigurationBuilder as Builder
import net.minecraft.world.level.levelgen.feature.featuresize.TwoLayersFeatureSize
import net.minecraft.world.level.levelgen.feature.foliageplacers.AcaciaFoliagePlacer
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider
import net.minecraft.world.level.levelgen.feature.trunkplacers.ForkingTrunkPlacer

internal object ReplaceWorldGenGetReplacementsClosure1x8 : () -> Builder by({
    /**
     * ForkingTrunkPlacer(5, 2, 2) yields trunks of 5 to 9 blocks: base 5, plus 0 to 2, plus 0 to
     * 2.
     */
    Builder(
        BlockStateProvider.m_191382_(ItemLibrary.VanillaWood.acacia.logGen),
        ForkingTrunkPlacer(5, 2, 2),
        BlockStateProvider.m_191382_(Blocks.f_50054_),
        AcaciaFoliagePlacer(ConstantInt.m_146483_(2), ConstantInt.m_146483_(0)),
        TwoLayersFeatureSize(1, 0, 2)
    ).m_68244_()
})
