/*
 * Prices an item set as the full sum of its items' values.
 */
package com.teltavel.rsmc.plugins.builtin.values

import com.teltavel.rsmc.item.data.value.ValueProviderScript
import com.teltavel.rsmc.item.value
import com.teltavel.rsmc.item.plugin.sets.ItemSets
import net.minecraft.world.item.ItemStack

class ItemSetValue : ValueProviderScript {

    override fun getValue(stack: ItemStack): Int {
        // The id is the "setName" string in the m_41783_ tag. If there is no tag, or ItemSets does
        // not know the id, the value is 0.
        val id = stack.m_41783_()?.m_128461_("setName") ?: return 0
        val setName = ItemSets[id] ?: return 0
        return setName.items.sumOf { it.value } ?: 0
    }

}
