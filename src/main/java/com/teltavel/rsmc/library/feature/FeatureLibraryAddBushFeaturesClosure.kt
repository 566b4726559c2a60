/*
 * Adds the placed feature of every berry in ItemLibrary.Berry as vegetation on the given biome
 * settings, using FeatureLibrary's addVegetation extension.
 */
package com.teltavel.rsmc.library.feature

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder

// Berry bushes on plains and in forests
internal object FeatureLibraryAddBushFeaturesClosure : (BiomeGenerationSettingsBuilder) -> Unit {
    override fun invoke(builder: BiomeGenerationSettingsBuilder) {
        with(FeatureLibrary) { ItemLibrary.Berry.forEach { builder.addVegetation(it.feature.placedFeature) } }
    }
}
