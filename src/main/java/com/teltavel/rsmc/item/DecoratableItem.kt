/*
 * Lets an item name a base item; by default it has none.
 */
package com.teltavel.rsmc.item

import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

interface DecoratableItem {
  fun getBaseItem(stack: ItemStack): Item? = null
}
