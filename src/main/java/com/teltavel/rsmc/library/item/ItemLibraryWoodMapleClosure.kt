/*
 * Builds a new MapleTreeFeature on every call by passing the given wood kit straight to its
 * constructor.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.tree.MapleTreeFeature

internal object ItemLibraryWoodMapleClosure: (WoodItemKit) -> MapleTreeFeature {

    override fun invoke(kit: WoodItemKit): MapleTreeFeature {
        return MapleTreeFeature(kit)
    }

}
