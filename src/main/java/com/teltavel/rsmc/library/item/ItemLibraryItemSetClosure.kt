/*
 * Supplies an ItemItemSet built from the special tab properties on each call.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemItemSet
import com.teltavel.rsmc.library.itemgroup.ItemGroups

object ItemLibraryItemSetClosure : () -> ItemItemSet {
    override fun invoke() =
        ItemItemSet(
            ItemGroups.special.props
        )
}
