/*
 * Supplies the herbicide with the herblore tab properties, a durability of 250, and repair turned
 * off through setNoRepair.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemHerbicide
import com.teltavel.rsmc.library.itemgroup.ItemGroups

internal object ItemLibraryHerbicideClosure : () -> ItemHerbicide {
    override fun invoke(): ItemHerbicide {
        return ItemHerbicide(
            ItemGroups.herblore.props
                .durability(250)
                .setNoRepair()
        )
    }
}
