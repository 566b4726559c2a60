/*
 * Builds a new MagicTreeFeature on every call by passing the given wood kit straight to its
 * constructor.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.tree.MagicTreeFeature

internal object ItemLibraryWoodMagicClosure: (WoodItemKit) -> MagicTreeFeature {

    override fun invoke(kit: WoodItemKit): MagicTreeFeature {
        return MagicTreeFeature(kit)
    }

}
