/*
 * Each invoke builds a new plain Item from the fletching properties.
 */
package com.teltavel.rsmc.library.item

import net.minecraft.world.item.Item

object ItemLibraryBowstringClosure : () -> Item {
    override fun invoke() =
        Item(
            Props.fletching
        )
}
