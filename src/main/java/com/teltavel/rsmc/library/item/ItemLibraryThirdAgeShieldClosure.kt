/*
 * Builds a melee weapon item from the melee armor group's properties after passing 1 to m_41487_.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemMeleeWeapon
import com.teltavel.rsmc.library.itemgroup.ItemGroups

internal object ItemLibraryThirdAgeShieldClosure : () -> ItemMeleeWeapon {
    override fun invoke(): ItemMeleeWeapon = ItemGroups.meleeArmor.props
        .m_41487_(1)
        .let(::ItemMeleeWeapon)
}
