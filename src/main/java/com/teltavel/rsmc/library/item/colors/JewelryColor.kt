/*
 * Reads metal and gem through ItemJewelry. A missing metal or gem gives white, as do layer 0 and
 * any layer above 2.
 */
package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate
import net.minecraft.world.item.ItemStack

// Metal on layer 1, gem on layer 2
object JewelryColor : ItemColorDelegate {
    override fun getColor(stack: ItemStack, layer: Int) = when (layer) {
        1 -> ItemJewelry.getMetal(stack)?.color ?: 0xFFFFFF
        2 -> ItemJewelry.getGem(stack)?.color ?: 0xFFFFFF
        else -> 0xFFFFFF
    }
}
