/*
 * A feature supplier that returns the EctofuntusFeature object itself, so every call yields the
 * same instance.
 */
package com.teltavel.rsmc.library.feature

import com.teltavel.rsmc.world.gen.feature.EctofuntusFeature

internal object FeatureLibraryEctofuntusClosure2 : () -> EctofuntusFeature {
    override fun invoke(): EctofuntusFeature = EctofuntusFeature
}
