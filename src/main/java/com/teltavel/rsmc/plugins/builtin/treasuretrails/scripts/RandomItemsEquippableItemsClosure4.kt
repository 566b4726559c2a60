/*
 * Predicate that accepts any item except the ancient staff from ItemLibrary, which it looks up
 * again on each call.
 */
package com.teltavel.rsmc.plugins.builtin.treasuretrails.scripts

import com.teltavel.rsmc.library.item.ItemLibrary

import net.minecraft.world.item.Item

internal object RandomItemsEquippableItemsClosure4 : Function1<Item, Boolean> {
    override fun invoke(item: Item): Boolean {
        return item != ItemLibrary.ancientStaff.get()
    }
}
