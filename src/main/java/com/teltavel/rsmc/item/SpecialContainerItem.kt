package com.teltavel.rsmc.item

import net.minecraft.world.item.ItemStack

/**
 * Signals to a container item to use up one of the stack itself.
 */
interface SpecialContainerItem {
  fun useContainerItem(stack: ItemStack)
}
