/*
 * Each call returns a new plain item built from the farming group's properties.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.library.itemgroup.ItemGroups
import net.minecraft.world.item.Item

/**
 * Empty bird's nest item.
 */
internal object ItemLibraryEmptyBirdNestClosure : () -> Item {
    override fun invoke(): Item {
        return Item(ItemGroups.farming.props)
    }
}
