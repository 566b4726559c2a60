/*
 * Supplies the blood medallion built from the Barrows tab properties after m_41487_(1) is applied.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemBloodMedallion
import com.teltavel.rsmc.library.itemgroup.ItemGroups

internal object ItemLibraryBloodMedallionClosure : () -> ItemBloodMedallion {
    override fun invoke(): ItemBloodMedallion {
        return ItemBloodMedallion(ItemGroups.barrowsItems.props.m_41487_(1))
    }
}
