/*
 * Each call returns a new empty vial item built from the herblore group's properties.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemEmptyVial
import com.teltavel.rsmc.library.itemgroup.ItemGroups

/**
 * The empty vial item.
 */
internal object ItemLibraryEmptyVialClosure : () -> ItemEmptyVial {
    override fun invoke(): ItemEmptyVial {
        return ItemEmptyVial(ItemGroups.herblore.props)
    }
}
