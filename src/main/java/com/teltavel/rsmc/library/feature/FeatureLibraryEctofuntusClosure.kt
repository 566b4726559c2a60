/*
 * A config supplier in the () -> FC shape a FeatureSet takes, returning the shared
 * FeatureConfiguration.f_67737_ value typed as NoneFeatureConfiguration.
 */
package com.teltavel.rsmc.library.feature

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration

internal object FeatureLibraryEctofuntusClosure : () -> NoneFeatureConfiguration {
    override fun invoke(): NoneFeatureConfiguration = FeatureConfiguration.f_67737_
}
