/*
 * Builds a liquid vial item from the herblore group's properties, tinted with 16777215 and the
 * water color.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.item.ItemLiquidVial
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.tint

internal object ItemLibraryVialOfWaterClosure : () -> ItemLiquidVial {
    /**
     * The cast gives back the declared ItemLiquidVial type and throws ClassCastException if tint
     * returns another kind of object.
     */
    override fun invoke(): ItemLiquidVial = ItemGroups.herblore.props
        .let(::ItemLiquidVial)
        .tint(16777215, Colors.Liquid.water) as ItemLiquidVial
}
