/*
 * Registers a feature, its configured feature and its placed feature under one name through three
 * deferred registers. Each step feeds the next: the configured feature reads the feature entry,
 * and the placed feature wraps the configured entry.
 */
package com.teltavel.rsmc.library.feature

import net.minecraft.core.Holder
import net.minecraft.world.level.levelgen.feature.Feature
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration
import net.minecraft.world.level.levelgen.placement.PlacedFeature
import net.minecraft.world.level.levelgen.placement.PlacementModifier
import net.minecraftforge.registries.RegistryObject

// A feature registered together with its configured and placed forms, all under one name
class FeatureSet<FC : FeatureConfiguration, F : Feature<FC>>(
    name: String,
    placement: List<PlacementModifier>,
    config: () -> FC,
    feature: () -> F
) {
    val feature: RegistryObject<F> = Features.register(name, feature)
    /**
     * this.feature.get() sits inside the supplier, so the feature is read only when that supplier
     * runs, not while this set is built.
     */
    val configuredFeature = ConfiguredFeatures.register(name, { this.feature.get() }, config)
    val placedFeature: RegistryObject<PlacedFeature> = PlacedFeatures.register(name, configuredFeature, placement)

    /**
     * Reads the holder again on every access; Optional.get throws when the placed feature has no
     * holder yet.
     */
    val generated: Holder<PlacedFeature> get() = placedFeature.holder.get()
}
