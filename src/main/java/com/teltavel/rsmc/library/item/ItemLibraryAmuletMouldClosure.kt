/*
 * Builds an artisan item from the shared Props.crafting properties, with m_41503_ called with 250
 * first.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemArtisan

internal object ItemLibraryAmuletMouldClosure : () -> ItemArtisan {
    override fun invoke(): ItemArtisan {
        val props = Props.crafting.m_41503_(250)
        return ItemArtisan(
            props
        )
    }
}
