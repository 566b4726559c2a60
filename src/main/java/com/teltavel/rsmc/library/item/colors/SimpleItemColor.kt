package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate
import net.minecraft.world.item.ItemStack

// Layer i takes the i-th colour, later layers stay white
class SimpleItemColor(private val colors: IntArray) : ItemColorDelegate {
    override fun getColor(stack: ItemStack, layer: Int) = colors.getOrElse(layer) { 0xFFFFFF }
}
