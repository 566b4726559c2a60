/*
 * Builds a bending oak-log tree configuration on every call. Its foliage is picked at random
 * between two block states, and two further builder calls are chained before it is returned.
 */
package com.teltavel.rsmc.reflect

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.util.random.SimpleWeightedRandomList
import net.minecraft.util.valueproviders.ConstantInt
import net.minecraft.util.valueproviders.UniformInt
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration
import net.minecraft.world.level.levelgen.feature.featuresize.TwoLayersFeatureSize
import net.minecraft.world.level.levelgen.feature.foliageplacers.RandomSpreadFoliagePlacer
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider
import net.minecraft.world.level.levelgen.feature.stateproviders.WeightedStateProvider
import net.minecraft.world.level.levelgen.feature.trunkplacers.BendingTrunkPlacer

internal object ReplaceWorldGenGetReplacementsClosure1x21 : () -> TreeConfiguration.TreeConfigurationBuilder {
    override fun invoke(): TreeConfiguration.TreeConfigurationBuilder {

        // BendingTrunkPlacer(4, 2, 0, 3, ...) gives trunks of 4 to 6 blocks, with 3 as the minimum
        // height for leaves and a bend length of 1 or 2.
        val builder = TreeConfiguration.TreeConfigurationBuilder(
            BlockStateProvider.m_191382_(ItemLibrary.VanillaWood.oak.logGen),
            BendingTrunkPlacer(4, 2, 0, 3, UniformInt.m_146622_(1, 2)),
            WeightedStateProvider(
                SimpleWeightedRandomList.m_146263_<BlockState>().m_146271_(
                    Blocks.f_152470_.m_49966_(), 3
                ).m_146271_(Blocks.f_152471_.m_49966_(), 1)
            ),
            RandomSpreadFoliagePlacer(
                ConstantInt.m_146483_(3),
                ConstantInt.m_146483_(0),
                ConstantInt.m_146483_(2),
                50
            ),
            TwoLayersFeatureSize(1, 0, 1)
        )
        // m_161260_ receives its own single-block provider, separate from the trunk and foliage
        // providers. The builder that comes out of m_161262_ is what callers get.
        return builder
            .m_161260_(BlockStateProvider.m_191382_(Blocks.f_152549_))
            .m_161262_()
    }
}
