package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.item.DecorationLayer
import com.teltavel.rsmc.item.getDecoration
import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate
import net.minecraft.world.item.ItemStack

// Tools and weapons: wooden handle on layer 0, metal head on layer 1, trim on layer 2
class ToolColor3D(private val wood: Int, private val metal: Int) : ItemColorDelegate {
    override fun getColor(stack: ItemStack, layer: Int) = when (layer) {
        0 -> wood
        1 -> stack.getDecoration(DecorationLayer.PAINT) ?: metal
        2 -> stack.getDecoration(DecorationLayer.TRIM) ?: metal
        else -> 0xFFFFFF
    }
}
