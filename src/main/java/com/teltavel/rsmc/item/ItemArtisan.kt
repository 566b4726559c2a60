/*
 * A container item that takes one damage per use and removes one item from the stack once damage
 * reaches the maximum.
 */
package com.teltavel.rsmc.item

import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

class ItemArtisan(properties: Properties) : Item(properties), SpecialContainerItem {

  override fun useContainerItem(stack: ItemStack) {
    stack.m_41721_(stack.m_41773_() + 1)

    if (stack.m_41773_() >= stack.m_41776_()) {
      stack.m_41764_(stack.m_41613_() - 1)
    }
  }

  override fun isBookEnchantable(stack: ItemStack, book: ItemStack): Boolean = false
}
