/*
 * Adds the placed feature of every crop in ItemLibrary.Crop as vegetation on the given biome
 * settings, using FeatureLibrary's addVegetation.
 */
package com.teltavel.rsmc.library.feature

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder

// Wild crops on plains
internal object FeatureLibraryAddCropFeaturesClosure : (BiomeGenerationSettingsBuilder) -> Unit {
    override fun invoke(builder: BiomeGenerationSettingsBuilder) {
        with(FeatureLibrary) { ItemLibrary.Crop.forEach { builder.addVegetation(it.feature.placedFeature) } }
    }
}
