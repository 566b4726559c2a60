/*
 * Accepts a stack only when m_150930_ holds for that stack and some armor item of any gem kit.
 */
package com.teltavel.rsmc.plugins.builtin.shops

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.item.ItemStack

internal object GemscaleArmorFilter : (ItemStack) -> Boolean {
  override fun invoke(stack: ItemStack): Boolean = ItemLibrary.Gem.any {
    it.armorItems.any(stack::m_150930_)
  }
}
