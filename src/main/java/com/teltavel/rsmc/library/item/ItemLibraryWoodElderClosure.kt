/*
 * Builds a new ElderTreeFeature on every call by passing the given wood kit straight to its
 * constructor.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.tree.ElderTreeFeature

internal object ItemLibraryWoodElderClosure: (WoodItemKit) -> ElderTreeFeature {

    override fun invoke(kit: WoodItemKit): ElderTreeFeature {
        return ElderTreeFeature(kit)
    }

}
