/*
 * Creates a plain Item with the Barrows item group's properties and tints it with the Barrows
 * metal color before returning it.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.tint
import net.minecraft.world.item.Item

internal object ItemLibraryAncientBarClosure : () -> Item {
    override fun invoke(): Item {
        return Item(
            ItemGroups.barrowsItems.props
        ).tint(Colors.Metal.barrows)
    }
}
