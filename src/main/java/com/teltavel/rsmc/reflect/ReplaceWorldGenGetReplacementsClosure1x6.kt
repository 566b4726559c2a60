/*
 * Supplies a dark oak tree builder from an ItemLibrary log, a DarkOakTrunkPlacer, Blocks.f_50055_
 * foliage, a DarkOakFoliagePlacer with constant radius and offset of 0, and a
 * ThreeLayersFeatureSize, ending with m_68244_.
 */
package com.teltavel.rsmc.reflect

import com.teltavel.rsmc.library.item.ItemLibrary

import java.util.OptionalInt

import net.minecraft.util.valueproviders.ConstantInt
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration.TreeConfigurationBuilder as Builder
import net.minecraft.world.level.levelgen.feature.featuresize.ThreeLayersFeatureSize
import net.minecraft.world.level.levelgen.feature.foliageplacers.DarkOakFoliagePlacer
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider
import net.minecraft.world.level.levelgen.feature.trunkplacers.DarkOakTrunkPlacer

internal object ReplaceWorldGenGetReplacementsClosure1x6 : () -> Builder by({
    /**
     * DarkOakTrunkPlacer(6, 2, 1) yields trunks of 6 to 9 blocks: base 6, plus 0 to 2, plus 0 to
     * 1.
     */
    Builder(
        BlockStateProvider.m_191382_(ItemLibrary.VanillaWood.darkOak.logGen),
        DarkOakTrunkPlacer(6, 2, 1),
        BlockStateProvider.m_191382_(Blocks.f_50055_),
        DarkOakFoliagePlacer(ConstantInt.m_146483_(0), ConstantInt.m_146483_(0)),
        ThreeLayersFeatureSize(1, 1, 0, 1, 2, OptionalInt.empty())
    ).m_68244_()
})
