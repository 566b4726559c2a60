/*
 * Each call builds a new ItemBirdNest from the farming tab's properties, so it can serve as a
 * registration supplier.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemBirdNest
import com.teltavel.rsmc.library.itemgroup.ItemGroups

/**
 * Bird's nest holding seeds.
 */
internal object ItemLibraryBirdNestClosure : () -> ItemBirdNest {
    override fun invoke(): ItemBirdNest {
        return ItemBirdNest(ItemGroups.farming.props)
    }
}
