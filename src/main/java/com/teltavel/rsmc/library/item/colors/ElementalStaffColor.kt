package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.item.ItemElementalStaff
import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate
import net.minecraft.world.item.ItemStack

// The staff's wood on layer 0, its runes' orbs on the next layers
object ElementalStaffColor : ItemColorDelegate {
    override fun getColor(stack: ItemStack, layer: Int): Int {
        val (wood, runes) = ItemElementalStaff.getKits(stack) ?: return 0xFFFFFF
        return if (layer == 0) wood?.colors?.first ?: 0xFFFFFF else runes?.getOrNull(layer - 1)?.color ?: 0xFFFFFF
    }
}
