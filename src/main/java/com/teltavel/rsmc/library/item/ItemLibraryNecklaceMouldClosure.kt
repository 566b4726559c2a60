/*
 * Builds the necklace mould as an artisan item with 250 points of crafting durability.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemArtisan

internal object ItemLibraryNecklaceMouldClosure : () -> ItemArtisan {
    override fun invoke(): ItemArtisan {
        return ItemArtisan(Props.crafting.durability(250))
    }
}
