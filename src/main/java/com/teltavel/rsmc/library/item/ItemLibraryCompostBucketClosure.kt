/*
 * Each invoke builds a new ItemCompostBucket from the farming item group's properties.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemCompostBucket
import com.teltavel.rsmc.library.itemgroup.ItemGroups

object ItemLibraryCompostBucketClosure : () -> ItemCompostBucket {
    override fun invoke() =
        ItemCompostBucket(
            ItemGroups.farming.props
        )
}
