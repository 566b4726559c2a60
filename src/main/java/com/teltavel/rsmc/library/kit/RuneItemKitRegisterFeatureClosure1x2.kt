/*
 * Creates a new ruins feature bound to its kit on each invocation.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.world.gen.feature.RuneAltarRuinsFeature

internal class RuneItemKitRegisterFeatureClosure1x2(private val kit: RuneItemKit): () -> RuneAltarRuinsFeature {
    override fun invoke() = RuneAltarRuinsFeature(kit)
}
