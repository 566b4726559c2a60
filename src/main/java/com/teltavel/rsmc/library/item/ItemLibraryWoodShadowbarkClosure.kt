/*
 * Builds a new ShadowbarkTreeFeature on every call by passing the supplied wood kit straight to
 * its constructor.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.tree.ShadowbarkTreeFeature

internal object ItemLibraryWoodShadowbarkClosure: (WoodItemKit) -> ShadowbarkTreeFeature {

    override fun invoke(kit: WoodItemKit): ShadowbarkTreeFeature {
        return ShadowbarkTreeFeature(kit)
    }

}
