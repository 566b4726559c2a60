/*
 * Adds the banana, pineapple and papaya trees to a biome's vegetation, passing each fruit's
 * registered placed feature to addVegetation, which the with(FeatureLibrary) scope supplies.
 */
package com.teltavel.rsmc.library.feature

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder

// Tropical fruit trees in the jungle
internal object FeatureLibraryAddFruitFeaturesClosure2 : (BiomeGenerationSettingsBuilder) -> Unit {
    override fun invoke(builder: BiomeGenerationSettingsBuilder) {
        with(FeatureLibrary) { listOf(ItemLibrary.Fruit.banana, ItemLibrary.Fruit.pineapple, ItemLibrary.Fruit.papaya).forEach { builder.addVegetation(it.feature.placedFeature) } }
    }
}
