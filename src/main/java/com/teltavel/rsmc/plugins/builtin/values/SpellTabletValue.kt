/*
 * Prices a spell tablet as the full value of the runes its spell needs.
 */
package com.teltavel.rsmc.plugins.builtin.values

import com.teltavel.rsmc.item.ItemSpellTablet
import com.teltavel.rsmc.item.data.value.ValueProviderScript
import com.teltavel.rsmc.item.value
import net.minecraft.world.item.ItemStack

class SpellTabletValue : ValueProviderScript {

    override fun getValue(stack: ItemStack): Int {
        val spell = ItemSpellTablet.getSpell(stack) ?: return 0
        val runes = spell.runes ?: return 0
        var count = 0
        runes.forEach {
            // Each rune stack adds its value times m_41613_, with no nine tenths discount. A
            // tablet without a spell or runes is worth 0.
            count += it.value * it.m_41613_()
        }
        return count
    }

}
