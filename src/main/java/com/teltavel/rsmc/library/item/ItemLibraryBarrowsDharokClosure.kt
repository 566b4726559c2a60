/*
 * Builds a new ItemMeleeWeapon from ItemLibrary.barrowsProps on every invocation.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemMeleeWeapon

import net.minecraft.world.item.Item

object ItemLibraryBarrowsDharokClosure : () -> Item {

    override fun invoke(): Item = ItemMeleeWeapon(ItemLibrary.barrowsProps)

}
