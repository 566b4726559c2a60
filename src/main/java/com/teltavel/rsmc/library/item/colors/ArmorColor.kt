/*
 * Layers 0, 1 and 2 each show the stack's own decoration, and fall back to the constructor colour
 * when that decoration is absent. Every other layer is white, 0xFFFFFF.
 */
package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.item.DecorationLayer
import com.teltavel.rsmc.item.getDecoration
import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate
import net.minecraft.world.item.ItemStack

// Decoratable items: base (or paint), trim and crest
open class ArmorColor(private val color: Int) : ItemColorDelegate {
    override fun getColor(stack: ItemStack, layer: Int) = when (layer) {
        0 -> stack.getDecoration(DecorationLayer.PAINT) ?: color
        1 -> stack.getDecoration(DecorationLayer.TRIM) ?: color
        2 -> stack.getDecoration(DecorationLayer.CREST) ?: color
        else -> 0xFFFFFF
    }
}
