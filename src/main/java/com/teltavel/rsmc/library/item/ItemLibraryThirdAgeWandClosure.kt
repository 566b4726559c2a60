/*
 * Builds a basic staff item from the magic weapons group's properties after passing 1 to m_41487_.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemStaffBasic
import com.teltavel.rsmc.library.itemgroup.ItemGroups

internal object ItemLibraryThirdAgeWandClosure : () -> ItemStaffBasic {
    override fun invoke(): ItemStaffBasic = ItemGroups.magicWeapons.props
        .m_41487_(1)
        .let(::ItemStaffBasic)
}
