package com.teltavel.rsmc.plugins.builtin.values

import com.teltavel.rsmc.item.data.value.ValueProviderScript
import com.teltavel.rsmc.item.getStaffWood
import com.teltavel.rsmc.item.getValue
import net.minecraft.world.item.ItemStack

class WoodenStaffValue : ValueProviderScript {

    override fun getValue(stack: ItemStack): Int {
        val wood = getStaffWood(stack) ?: return 0
        val staff = wood.getShortbow()
        return staff.getStrung()?.getValue() ?: 0
    }

}
