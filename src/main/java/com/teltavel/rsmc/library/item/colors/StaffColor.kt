/*
 * Layer 0 takes the first colour of the stack's staffWood. Every other layer, or a stack with no
 * wood, gives white.
 */
package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.item.staffWood
import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate
import net.minecraft.world.item.ItemStack

object StaffColor : ItemColorDelegate {
    override fun getColor(stack: ItemStack, layer: Int) = if (layer == 0) stack.staffWood?.colors?.first ?: 0xFFFFFF else 0xFFFFFF
}
