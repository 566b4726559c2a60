/*
 * Item-only color contract that ItemColorAdapter wraps: returns a tint for a stack's layer.
 */
package com.teltavel.rsmc.library.item.colors.delegated

import net.minecraft.world.item.ItemStack

interface ItemColorDelegate {

    fun getColor(stack: ItemStack, layer: Int): Int

}
