/*
 * Builds a small bush-shaped tree configuration on every call. It places a jungle log under a bush
 * foliage placer and attaches no decorators.
 */
package com.teltavel.rsmc.reflect

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.util.valueproviders.ConstantInt
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration
import net.minecraft.world.level.levelgen.feature.featuresize.TwoLayersFeatureSize
import net.minecraft.world.level.levelgen.feature.foliageplacers.BushFoliagePlacer
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider
import net.minecraft.world.level.levelgen.feature.trunkplacers.StraightTrunkPlacer

internal object ReplaceWorldGenGetReplacementsClosure1x20 : () -> TreeConfiguration.TreeConfigurationBuilder {
    override fun invoke(): TreeConfiguration.TreeConfigurationBuilder {
        // StraightTrunkPlacer(1, 0, 0) fixes the trunk at exactly one block, because both random
        // height parts are zero. The bush foliage uses radius 2, offset 1 and height 2, and the
        // size rule is all zeros.
        return TreeConfiguration.TreeConfigurationBuilder(
            BlockStateProvider.m_191382_(ItemLibrary.VanillaWood.jungle.logGen),
            StraightTrunkPlacer(1, 0, 0),
            BlockStateProvider.m_191382_(Blocks.f_50050_),
            BushFoliagePlacer(ConstantInt.m_146483_(2), ConstantInt.m_146483_(1), 2),
            TwoLayersFeatureSize(0, 0, 0)
        )
    }
}
