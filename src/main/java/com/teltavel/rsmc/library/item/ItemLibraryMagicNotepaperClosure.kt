/*
 * Supplies a plain Item built from the special tab properties.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.library.itemgroup.ItemGroups
import net.minecraft.world.item.Item

internal object ItemLibraryMagicNotepaperClosure : () -> Item {
    override fun invoke(): Item {
        return Item(ItemGroups.special.props)
    }
}
