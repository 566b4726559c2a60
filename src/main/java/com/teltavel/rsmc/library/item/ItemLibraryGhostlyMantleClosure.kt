/*
 * Each call creates a cape item from the magic armor group's properties, the "ghostly/cape"
 * string, 0xFFFFFF and true.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemUndecoratableCape
import com.teltavel.rsmc.library.itemgroup.ItemGroups

internal object ItemLibraryGhostlyMantleClosure : () -> ItemUndecoratableCape {
    override fun invoke(): ItemUndecoratableCape {
        return ItemUndecoratableCape(ItemGroups.magicArmor.props, "ghostly/cape", 0xFFFFFF, true)
    }
}
