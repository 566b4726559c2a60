/*
 * Builds a jewelry item from the jewelry group's properties, tinted with JewelryColor.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.library.item.colors.JewelryColor
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.tint

internal object ItemLibraryUnstrungAmuletClosure : () -> ItemJewelry {
    /**
     * The cast gives back the declared ItemJewelry type and throws ClassCastException if tint
     * returns another kind of object.
     */
    override fun invoke(): ItemJewelry = ItemGroups.jewelry.props
        .let(::ItemJewelry)
        .tint(JewelryColor) as ItemJewelry
}
