package com.teltavel.rsmc.plugins.builtin.values

import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.item.data.value.ValueProviderScript
import com.teltavel.rsmc.item.getCharm
import com.teltavel.rsmc.item.getValue
import net.minecraft.world.item.ItemStack

class JewelryValue : ValueProviderScript {

    fun getBaseValue(stack: ItemStack): Int {
        val kits = ItemJewelry.getKits(stack) ?: return 0
        val (metal, gem) = kits
        val base = (metal?.getBar()?.getValue() ?: 0) + (gem?.getGem()?.getValue() ?: 0)
        return base * 9 / 10
    }

    override fun getValue(stack: ItemStack): Int {
        val base = getBaseValue(stack)
        return stack.getCharm()?.let {
            ((it.getPower(stack) + 1) * base).toInt()
        } ?: base
    }

}
