/*
 * Builds the granite maul by applying m_41487_(1) to the melee weapons tab properties and passing
 * the result to ItemMeleeWeapon.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemMeleeWeapon
import com.teltavel.rsmc.library.itemgroup.ItemGroups

internal object ItemLibraryGraniteMaulClosure : () -> ItemMeleeWeapon {
    override fun invoke(): ItemMeleeWeapon = ItemGroups.meleeWeapons.props
        .m_41487_(1)
        .let(::ItemMeleeWeapon)
}
