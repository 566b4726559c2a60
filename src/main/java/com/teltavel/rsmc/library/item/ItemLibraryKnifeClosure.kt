/*
 * Builds a new ItemArtisan from Props.tools with m_41487_(1) and m_41503_(250).
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemArtisan

object ItemLibraryKnifeClosure : () -> ItemArtisan {
    override fun invoke() =
        ItemArtisan(
            Props.tools.m_41487_(1).m_41503_(250)
        )
}
