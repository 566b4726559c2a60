/*
 * Each call creates a new plain item built from the magic properties.
 */
package com.teltavel.rsmc.library.item

import net.minecraft.world.item.Item

internal object ItemLibraryEctoplasmClosure : () -> Item {
    override fun invoke(): Item {
        return Item(Props.magic)
    }
}
