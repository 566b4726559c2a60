/*
 * Builds a large jungle-style tree configuration from scratch on every call. It combines the
 * jungle log state from ItemLibrary, a mega jungle trunk and foliage placer, and a two-layer size
 * rule, then attaches two vine decorators.
 */
package com.teltavel.rsmc.reflect

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.util.valueproviders.ConstantInt
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration
import net.minecraft.world.level.levelgen.feature.featuresize.TwoLayersFeatureSize
import net.minecraft.world.level.levelgen.feature.foliageplacers.MegaJungleFoliagePlacer
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider
import net.minecraft.world.level.levelgen.feature.treedecorators.LeaveVineDecorator
import net.minecraft.world.level.levelgen.feature.treedecorators.TrunkVineDecorator
import net.minecraft.world.level.levelgen.feature.trunkplacers.MegaJungleTrunkPlacer

internal object ReplaceWorldGenGetReplacementsClosure1x14 : () -> TreeConfiguration.TreeConfigurationBuilder {
    override fun invoke(): TreeConfiguration.TreeConfigurationBuilder {
        // Arguments run trunk provider, trunk placer, foliage provider, foliage placer, minimum
        // size. The trunk placer's 10, 2 and 19 give trunks from 10 up to 10 + 2 + 19 = 31 blocks
        // tall.
        val builder = TreeConfiguration.TreeConfigurationBuilder(
            BlockStateProvider.m_191382_(ItemLibrary.VanillaWood.jungle.logGen),
            MegaJungleTrunkPlacer(10, 2, 19),
            BlockStateProvider.m_191382_(Blocks.f_50053_),
            MegaJungleFoliagePlacer(ConstantInt.m_146483_(2), ConstantInt.m_146483_(0), 2),
            TwoLayersFeatureSize(1, 1, 2)
        )
        // The two shared vine decorator instances go in as one list, trunk vines first.
        val builder2 = builder.m_68249_(
            listOf(
                TrunkVineDecorator.f_70056_,
                LeaveVineDecorator.f_69997_
            )
        )
        return builder2
    }
}
