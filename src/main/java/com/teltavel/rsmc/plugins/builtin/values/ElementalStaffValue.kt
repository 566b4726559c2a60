/*
 * Prices an elemental staff from its wood and rune kits, at nine tenths of the value of their
 * parts.
 */
package com.teltavel.rsmc.plugins.builtin.values

import com.teltavel.rsmc.item.ItemElementalStaff
import com.teltavel.rsmc.item.data.value.ValueProviderScript
import com.teltavel.rsmc.item.value
import net.minecraft.world.item.ItemStack

class ElementalStaffValue : ValueProviderScript {

    override fun getValue(stack: ItemStack): Int {
        val (wood, runes) = ItemElementalStaff.getKits(stack) ?: return 0
        var value = 0
        value += wood?.longbow?.strung?.value ?: 0
        runes?.forEach {
            value += it.orb.value
        }
        // Integer math truncates here: a strung longbow worth 100 plus orbs worth 50 gives 150 * 9
        // / 10 = 135. A missing wood or rune kit adds nothing.
        return value * 9 / 10
    }
}
