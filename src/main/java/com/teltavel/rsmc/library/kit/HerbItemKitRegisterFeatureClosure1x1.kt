/*
 * A config supplier in the () -> FC shape a FeatureSet takes, returning
 * FeatureConfiguration.f_67737_ typed as NoneFeatureConfiguration.
 */
package com.teltavel.rsmc.library.kit

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration

internal object HerbItemKitRegisterFeatureClosure1x1 : () -> NoneFeatureConfiguration {
    override fun invoke(): NoneFeatureConfiguration = FeatureConfiguration.f_67737_
}
