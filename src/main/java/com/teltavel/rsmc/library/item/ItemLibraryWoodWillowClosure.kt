/*
 * Builds a new WillowTreeFeature on every call by passing the given wood kit straight to its
 * constructor.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.tree.WillowTreeFeature

internal object ItemLibraryWoodWillowClosure: (WoodItemKit) -> WillowTreeFeature {

    override fun invoke(kit: WoodItemKit): WillowTreeFeature {
        return WillowTreeFeature(kit)
    }

}
