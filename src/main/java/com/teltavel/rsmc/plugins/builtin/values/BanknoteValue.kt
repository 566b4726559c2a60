/*
 * Prices a banknote as the value of the item it holds.
 */
package com.teltavel.rsmc.plugins.builtin.values

import com.teltavel.rsmc.item.ItemBanknote
import com.teltavel.rsmc.item.data.value.ValueProviderScript
import com.teltavel.rsmc.item.value
import net.minecraft.world.item.ItemStack

class BanknoteValue : ValueProviderScript {

    override fun getValue(stack: ItemStack): Int {
        return ItemBanknote.getHeldItem(stack).value
    }

    override fun showValue(stack: ItemStack): Boolean {
        // The value is shown only when m_41613_ of the stack is above 1.
        return stack.m_41613_() > 1
    }

}
