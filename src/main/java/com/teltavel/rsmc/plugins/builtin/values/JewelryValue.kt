/*
 * Prices jewelry from its metal bar and gem at nine tenths of their value, scaled up by the power
 * of any charm.
 */
package com.teltavel.rsmc.plugins.builtin.values

import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.item.data.value.ValueProviderScript
import com.teltavel.rsmc.item.charm
import com.teltavel.rsmc.item.value
import net.minecraft.world.item.ItemStack

class JewelryValue : ValueProviderScript {

    fun getBaseValue(stack: ItemStack): Int {
        val kits = ItemJewelry.getKits(stack) ?: return 0
        val (metal, gem) = kits
        val base = (metal?.bar?.value ?: 0) + (gem?.gem?.value ?: 0)
        return base * 9 / 10
    }

    override fun getValue(stack: ItemStack): Int {
        val base = getBaseValue(stack)
        // With a charm, the base is multiplied by the power plus one and then truncated: a power
        // of 0.5 on a base of 90 gives 135.
        return stack.charm?.let {
            ((it.getPower(stack) + 1) * base).toInt()
        } ?: base
    }

}
