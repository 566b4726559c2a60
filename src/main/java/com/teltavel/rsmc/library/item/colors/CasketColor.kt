/*
 * Colours a casket from the casket data read off the stack: wood on layer 0, metal on layer 1,
 * accent on layer 2. With no casket, or on any other layer, the result is white.
 */
package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.item.ItemCasket
import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate
import net.minecraft.world.item.ItemStack

object CasketColor : ItemColorDelegate {
    override fun getColor(stack: ItemStack, layer: Int): Int {
        val casket = ItemCasket.getCasket(stack) ?: return 0xFFFFFF
        return when (layer) {
            0 -> casket.woodColor
            1 -> casket.metalColor
            2 -> casket.accentColor
            else -> 0xFFFFFF
        }
    }
}
