/*
 * Accepts any stack whose item is an ItemStaffBasic. Other items pass only when they are the very
 * same object as some rune's rune item.
 */
package com.teltavel.rsmc.plugins.builtin.shops

import com.teltavel.rsmc.item.ItemStaffBasic
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.item.ItemStack

internal object BuiltinShopsMagicClosure1x1x2 : (ItemStack) -> Boolean {
  override fun invoke(stack: ItemStack): Boolean {
    val item = stack.m_41720_()

    return if (item !is ItemStaffBasic) ItemLibrary.Rune.any { item === it.rune } else true
  }
}
