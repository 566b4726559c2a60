/*
 * Builds a farming-tab ItemSeedicide that wears out after 250 uses and cannot be repaired, as a
 * new item on each invoke.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemSeedicide
import com.teltavel.rsmc.library.itemgroup.ItemGroups

internal object ItemLibrarySeedicideClosure : () -> ItemSeedicide {
    override operator fun invoke(): ItemSeedicide =
        ItemSeedicide(ItemGroups.farming.props.durability(250).setNoRepair())
}
