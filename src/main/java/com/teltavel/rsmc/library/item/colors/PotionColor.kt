/*
 * Layer 1 takes the integer "color" read from stack.m_41783_(). A null compound, a missing value,
 * or any other layer gives white.
 */
package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate
import com.teltavel.rsmc.util.getIntOrNull
import net.minecraft.world.item.ItemStack

// The liquid takes the potion's mixed colour
object PotionColor : ItemColorDelegate {
    override fun getColor(stack: ItemStack, layer: Int) = if (layer == 1) stack.m_41783_()?.getIntOrNull("color") ?: 0xFFFFFF else 0xFFFFFF
}
