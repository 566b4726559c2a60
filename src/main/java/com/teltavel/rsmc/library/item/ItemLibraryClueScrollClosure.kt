/*
 * Each invoke builds a new ItemClueScroll from the special group's properties and returns it
 * tinted with ClueScrollColor.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemClueScroll
import com.teltavel.rsmc.library.item.colors.ClueScrollColor
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.tint

object ItemLibraryClueScrollClosure : () -> ItemClueScroll {
    /**
     * m_41487_(1) is applied to the properties before the item is constructed.
     */
    override fun invoke() =
        ItemClueScroll(
            ItemGroups.special.props.m_41487_(1)
        ).tint(ClueScrollColor)
}
