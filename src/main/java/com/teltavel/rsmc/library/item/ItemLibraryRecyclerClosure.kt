/*
 * Creates the recycler as a smithing-group item with 250 durability. Forge's setNoRepair keeps it
 * from being repaired.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemRecycler
import com.teltavel.rsmc.library.itemgroup.ItemGroups

internal object ItemLibraryRecyclerClosure : () -> ItemRecycler {
    override fun invoke(): ItemRecycler {
        return ItemRecycler(
            ItemGroups.smithing.props
                .durability(250)
                .setNoRepair()
        )
    }
}
