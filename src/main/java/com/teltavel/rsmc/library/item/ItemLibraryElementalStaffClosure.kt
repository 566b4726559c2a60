/*
 * Each call creates an elemental staff from the magic weapons group's properties, with m_41487_(1)
 * applied, then tints it with ElementalStaffColor.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemElementalStaff
import com.teltavel.rsmc.library.item.colors.ElementalStaffColor
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.tint

internal object ItemLibraryElementalStaffClosure : () -> ItemElementalStaff {
    override fun invoke(): ItemElementalStaff {
        return ItemElementalStaff(ItemGroups.magicWeapons.props.m_41487_(1)).tint(ElementalStaffColor)
    }
}
