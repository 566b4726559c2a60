/*
 * Builds a new YewTreeFeature on every call by passing the given wood kit straight to its
 * constructor.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.tree.YewTreeFeature

internal object ItemLibraryWoodYewClosure: (WoodItemKit) -> YewTreeFeature {

    override fun invoke(kit: WoodItemKit): YewTreeFeature {
        return YewTreeFeature(kit)
    }

}
