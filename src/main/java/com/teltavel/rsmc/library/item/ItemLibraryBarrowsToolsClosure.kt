/*
 * Returns null on every call, so it never produces an Item.
 */
package com.teltavel.rsmc.library.item

import net.minecraft.world.item.Item

internal object ItemLibraryBarrowsToolsClosure : () -> Item? {
    override fun invoke(): Item? {
        return null
    }
}
