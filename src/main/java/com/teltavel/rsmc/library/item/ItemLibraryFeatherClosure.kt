/*
 * Builds a fletching-group pile item tinted with the constructor's color, so each instance can
 * yield a differently colored feather.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.pile
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.tint
import net.minecraft.world.item.Item

internal class ItemLibraryFeatherClosure(
    private val color: Int
) : () -> Item {
    override fun invoke(): Item {
        return pile(ItemGroups.fletching).tint(color)
    }
}
