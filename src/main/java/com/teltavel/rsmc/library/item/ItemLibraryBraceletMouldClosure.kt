/*
 * Each invoke builds an ItemArtisan from the crafting properties after calling m_41503_ on them
 * with 250.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemArtisan

object ItemLibraryBraceletMouldClosure : () -> ItemArtisan {
    override fun invoke() =
        ItemArtisan(
            Props.crafting.m_41503_(250)
        )
}
