/*
 * Layer 0 stays white. Later layers come from the tint delegate of the held item, found by
 * scanning ITEM_TINT_DATA for an entry whose item set holds it; with no match, the result is
 * white.
 */
package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.item.ItemBanknote
import com.teltavel.rsmc.library.ITEM_TINT_DATA
import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate
import net.minecraft.world.item.ItemStack

// The noted item is drawn on layer 1 in its own tint
object BanknoteColor : ItemColorDelegate {
    override fun getColor(stack: ItemStack, layer: Int): Int {
        if (layer == 0) return 0xFFFFFF
        val held = ItemBanknote.getHeldItem(stack)
        val color = ITEM_TINT_DATA.entries.firstOrNull { held.m_41720_() in it.value }?.key ?: return 0xFFFFFF
        // Layers shift down by one, so the banknote's layer 1 asks the held item's delegate for
        // its layer 0.
        return color.getColor(held, layer - 1)
    }
}
