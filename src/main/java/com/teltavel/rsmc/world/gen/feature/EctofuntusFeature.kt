/*
 * A world-generation feature that sets one block, the default state of
 * ItemLibrary.ectofuntusBlock, at the placement position and always reports success.
 */
package com.teltavel.rsmc.world.gen.feature

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.level.levelgen.feature.Feature
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration

object EctofuntusFeature : Feature<NoneFeatureConfiguration>(
        NoneFeatureConfiguration.f_67815_) {
    override fun m_142674_(context: FeaturePlaceContext<NoneFeatureConfiguration>): Boolean {
        // Flag 2 sends the change to clients without a neighbour block update.
        context.m_159774_().m_7731_(context.m_159777_(), ItemLibrary.ectofuntusBlock.get().m_49966_(), 2)
        return true
    }
}
