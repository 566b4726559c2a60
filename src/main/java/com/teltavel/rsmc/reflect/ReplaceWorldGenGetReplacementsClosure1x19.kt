/*
 * Supplies an oak-log tree builder from ReplaceWorldGen.createStraightBlobTree with the leaf vine
 * decorator attached.
 */
package com.teltavel.rsmc.reflect

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration
import net.minecraft.world.level.levelgen.feature.treedecorators.LeaveVineDecorator

internal object ReplaceWorldGenGetReplacementsClosure1x19 : () -> TreeConfiguration.TreeConfigurationBuilder {
    override fun invoke(): TreeConfiguration.TreeConfigurationBuilder {
        // The integers 5, 3, 0 and 3 are passed through unchanged, so their meaning is fixed by
        // createStraightBlobTree, not here.
        return ReplaceWorldGen.createStraightBlobTree(
            ItemLibrary.VanillaWood.oak.logGen,
            Blocks.f_50050_,
            5,
            3,
            0,
            3
        ).m_68249_(listOf(LeaveVineDecorator.f_69997_))
    }
}
