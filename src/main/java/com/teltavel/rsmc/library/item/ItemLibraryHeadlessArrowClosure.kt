/*
 * Supplies the headless arrow through the pile helper, given the fletching tab.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.pile
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import net.minecraft.world.item.Item

internal object ItemLibraryHeadlessArrowClosure : () -> Item {
    override fun invoke(): Item {
        return pile(ItemGroups.fletching)
    }
}
