/*
 * Prices a wooden staff as the value of the strung shortbow of its wood, with no discount. A stack
 * without staffWood is worth 0.
 */
package com.teltavel.rsmc.plugins.builtin.values

import com.teltavel.rsmc.item.data.value.ValueProviderScript
import com.teltavel.rsmc.item.staffWood
import com.teltavel.rsmc.item.value
import net.minecraft.world.item.ItemStack

class WoodenStaffValue : ValueProviderScript {

    override fun getValue(stack: ItemStack): Int {
        val wood = stack.staffWood ?: return 0
        val staff = wood.shortbow
        return staff.strung.value ?: 0
    }

}
