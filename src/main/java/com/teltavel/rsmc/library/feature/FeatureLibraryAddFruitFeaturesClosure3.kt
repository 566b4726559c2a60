/*
 * Adds the curry and coconut trees to a biome's vegetation, passing each fruit's registered placed
 * feature to addVegetation, which the with(FeatureLibrary) scope supplies.
 */
package com.teltavel.rsmc.library.feature

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder

// Dry-climate fruit trees in deserts and on beaches
internal object FeatureLibraryAddFruitFeaturesClosure3 : (BiomeGenerationSettingsBuilder) -> Unit {
    override fun invoke(builder: BiomeGenerationSettingsBuilder) {
        with(FeatureLibrary) { listOf(ItemLibrary.Fruit.curry, ItemLibrary.Fruit.coconut).forEach { builder.addVegetation(it.feature.placedFeature) } }
    }
}
