/*
 * Walks every entry of ItemLibrary.Herb and adds that herb's placed feature to the biome's
 * vegetation, so each herb gets one vegetation entry.
 */
package com.teltavel.rsmc.library.feature

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder

// Wild herbs in forests
internal object FeatureLibraryAddHerbFeaturesClosure : (BiomeGenerationSettingsBuilder) -> Unit {
    override fun invoke(builder: BiomeGenerationSettingsBuilder) {
        with(FeatureLibrary) { ItemLibrary.Herb.forEach { builder.addVegetation(it.feature.placedFeature) } }
    }
}
