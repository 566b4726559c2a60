/*
 * Creates a basic staff item from the magic weapons group's properties, with no further setup
 * beyond construction.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemStaffBasic
import com.teltavel.rsmc.library.itemgroup.ItemGroups

internal object ItemLibraryAncientStaffClosure : () -> ItemStaffBasic {
    override fun invoke(): ItemStaffBasic {
        val props = ItemGroups.magicWeapons.props
        return ItemStaffBasic(
            props
        )
    }
}
