package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate
import com.teltavel.rsmc.util.getIntOrNull
import net.minecraft.world.item.ItemStack

// The colour kept in the stack's "color" tag (remains)
object StackColor : ItemColorDelegate {
    override fun getColor(stack: ItemStack, layer: Int) = if (layer == 0) stack.m_41783_()?.getIntOrNull("color") ?: 0xFFFFFF else 0xFFFFFF
}
