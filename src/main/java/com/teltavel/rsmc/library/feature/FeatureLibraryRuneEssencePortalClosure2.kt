/*
 * A feature supplier that returns the RuneEssencePortalFeature object itself, so every call yields
 * the same instance.
 */
package com.teltavel.rsmc.library.feature

import com.teltavel.rsmc.world.gen.feature.RuneEssencePortalFeature

internal object FeatureLibraryRuneEssencePortalClosure2 : () -> RuneEssencePortalFeature {
    override fun invoke(): RuneEssencePortalFeature = RuneEssencePortalFeature
}
