/*
 * Builds a new ItemMeleeWeapon from the shared ItemLibrary.barrowsProps properties on every
 * invocation.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemMeleeWeapon
import net.minecraft.world.item.Item

object ItemLibraryBarrowsGuthanClosure : () -> Item {
    override fun invoke(): Item {
        return ItemMeleeWeapon(ItemLibrary.barrowsProps)
    }
}
