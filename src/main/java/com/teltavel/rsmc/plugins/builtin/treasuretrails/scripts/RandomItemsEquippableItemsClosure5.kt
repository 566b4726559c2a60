/*
 * Predicate that accepts an item only when it is not an ItemSkillCape instance.
 */
package com.teltavel.rsmc.plugins.builtin.treasuretrails.scripts

import com.teltavel.rsmc.item.ItemSkillCape

import net.minecraft.world.item.Item

internal object RandomItemsEquippableItemsClosure5 : Function1<Item, Boolean> {
    override fun invoke(item: Item): Boolean {
        return item !is ItemSkillCape
    }
}
