/*
 * Adds the placed features of three fruits, apple, orange and cherry in that order, as vegetation
 * on the given biome settings through FeatureLibrary.
 */
package com.teltavel.rsmc.library.feature

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder

// Temperate fruit trees in forests
internal object FeatureLibraryAddFruitFeaturesClosure : (BiomeGenerationSettingsBuilder) -> Unit {
    override fun invoke(builder: BiomeGenerationSettingsBuilder) {
        with(FeatureLibrary) { listOf(ItemLibrary.Fruit.apple, ItemLibrary.Fruit.orange, ItemLibrary.Fruit.cherry).forEach { builder.addVegetation(it.feature.placedFeature) } }
    }
}
