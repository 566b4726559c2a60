/*
 * Builds a giant spruce-style tree configuration on every call. It uses the spruce log state from
 * ItemLibrary, a giant trunk, mega pine foliage and a ground-altering decorator.
 */
package com.teltavel.rsmc.reflect

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.util.valueproviders.ConstantInt
import net.minecraft.util.valueproviders.UniformInt
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration
import net.minecraft.world.level.levelgen.feature.featuresize.TwoLayersFeatureSize
import net.minecraft.world.level.levelgen.feature.foliageplacers.MegaPineFoliagePlacer
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider
import net.minecraft.world.level.levelgen.feature.treedecorators.AlterGroundDecorator
import net.minecraft.world.level.levelgen.feature.trunkplacers.GiantTrunkPlacer

internal object ReplaceWorldGenGetReplacementsClosure1x15 :
    () -> TreeConfiguration.TreeConfigurationBuilder {
    override fun invoke(): TreeConfiguration.TreeConfigurationBuilder {
        // GiantTrunkPlacer(13, 2, 14) gives trunks 13 to 29 tall. The crown height is drawn
        // uniformly from 13 to 17 inclusive. The ground decorator gets its own single-block
        // provider.
        return TreeConfiguration.TreeConfigurationBuilder(
            BlockStateProvider.m_191382_(ItemLibrary.VanillaWood.spruce.logGen),
            GiantTrunkPlacer(13, 2, 14),
            BlockStateProvider.m_191382_(Blocks.f_50051_),
            MegaPineFoliagePlacer(ConstantInt.m_146483_(0), ConstantInt.m_146483_(0), UniformInt.m_146622_(13, 17)),
            TwoLayersFeatureSize(1, 1, 2)
        ).m_68249_(listOf(AlterGroundDecorator(BlockStateProvider.m_191382_(Blocks.f_50599_))))
    }
}
