/*
 * Supplies a factory that builds a new melee weapon item from the shared Barrows properties on
 * each call, with no other settings.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemMeleeWeapon
import net.minecraft.world.item.Item

internal val ItemLibraryBarrowsToragClosure: () -> Item = {
    ItemMeleeWeapon(ItemLibrary.barrowsProps)
}
