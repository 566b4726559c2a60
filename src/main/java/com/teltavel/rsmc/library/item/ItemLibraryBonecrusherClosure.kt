/*
 * Supplies the bonecrusher with the magic tab properties, a durability of 250, and repair turned
 * off through setNoRepair.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemBonecrusher
import com.teltavel.rsmc.library.itemgroup.ItemGroups

internal object ItemLibraryBonecrusherClosure : () -> ItemBonecrusher {
    override fun invoke(): ItemBonecrusher {
        return ItemBonecrusher(
            ItemGroups.magic.props
                .durability(250)
                .setNoRepair()
        )
    }
}
