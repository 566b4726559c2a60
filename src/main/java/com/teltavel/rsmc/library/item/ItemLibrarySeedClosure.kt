/*
 * Builds a farming-tab ItemSeed through pile and tints it with the colour passed in, so each seed
 * colour needs only a new instance.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemSeed
import com.teltavel.rsmc.item.pile
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.tint

internal class ItemLibrarySeedClosure(private val color: Int) : () -> ItemSeed {
    override fun invoke(): ItemSeed
        = pile(ItemGroups.farming, ::ItemSeed).tint(color)
}
