/*
 * Exposes an ItemColorDelegate as an ItemColor by forwarding the stack and layer straight to it.
 */
package com.teltavel.rsmc.library.item.colors.delegated

import net.minecraft.client.color.item.ItemColor
import net.minecraft.world.item.ItemStack

class ItemColorAdapter(private val handler: ItemColorDelegate) : ItemColor {
    override fun m_92671_(stack: ItemStack, layer: Int): Int {
        return handler.getColor(stack, layer)
    }
}
