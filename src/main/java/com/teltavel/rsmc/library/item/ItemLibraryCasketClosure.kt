/*
 * Each invoke builds a new ItemCasket from the special group's properties and returns it tinted
 * with CasketColor.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemCasket
import com.teltavel.rsmc.library.item.colors.CasketColor
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.tint

object ItemLibraryCasketClosure : () -> ItemCasket {
    override fun invoke() =
        ItemCasket(
            ItemGroups.special.props
        ).tint(CasketColor)
}
