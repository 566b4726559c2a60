/*
 * Builds a new CommonTreeFeature on every call by passing the given wood kit straight to its
 * constructor.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.tree.CommonTreeFeature

internal object ItemLibraryWoodCommonClosure: (WoodItemKit) -> CommonTreeFeature {

    override fun invoke(kit: WoodItemKit): CommonTreeFeature {
        return CommonTreeFeature(kit)
    }

}
