/*
 * Builds a new OakTreeFeature on every call by passing the given wood kit straight to its
 * constructor.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.tree.OakTreeFeature

internal object ItemLibraryWoodOakClosure: (WoodItemKit) -> OakTreeFeature {

    override fun invoke(kit: WoodItemKit): OakTreeFeature {
        return OakTreeFeature(kit)
    }

}
