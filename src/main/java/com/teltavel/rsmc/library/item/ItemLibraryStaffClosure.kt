/*
 * Builds an ItemStaff limited to stacks of one in the magic weapons group, tinted with StaffColor,
 * as a new item on each invoke.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemStaff
import com.teltavel.rsmc.library.item.colors.StaffColor
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.tint

internal object ItemLibraryStaffClosure : () -> ItemStaff {
    override fun invoke(): ItemStaff =
        ItemStaff(ItemGroups.magicWeapons.props.stacksTo(1)).tint(StaffColor)
}
