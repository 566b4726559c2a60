/*
 * Supplies a spruce tree builder from an ItemLibrary log, a straight trunk, Blocks.f_50051_
 * foliage and a SpruceFoliagePlacer whose three sizes are UniformInt ranges, ending with m_68244_.
 */
package com.teltavel.rsmc.reflect

import com.teltavel.rsmc.library.item.ItemLibrary

import net.minecraft.util.valueproviders.UniformInt
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration.TreeConfigurationBuilder as Builder
import net.minecraft.world.level.levelgen.feature.featuresize.TwoLayersFeatureSize
import net.minecraft.world.level.levelgen.feature.foliageplacers.SpruceFoliagePlacer
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider
import net.minecraft.world.level.levelgen.feature.trunkplacers.StraightTrunkPlacer

internal object ReplaceWorldGenGetReplacementsClosure1x9 : () -> Builder by {
    /**
     * StraightTrunkPlacer(5, 2, 1) yields trunks of 5 to 8 blocks: base 5, plus 0 to 2, plus 0 to
     * 1.
     */
    Builder(
        BlockStateProvider.m_191382_(ItemLibrary.VanillaWood.spruce.logGen),
        StraightTrunkPlacer(5, 2, 1),
        BlockStateProvider.m_191382_(Blocks.f_50051_),
        SpruceFoliagePlacer(
            UniformInt.m_146622_(2, 3),
            UniformInt.m_146622_(0, 2),
            UniformInt.m_146622_(1, 2)
        ),
        TwoLayersFeatureSize(2, 0, 2)
    ).m_68244_()
}
