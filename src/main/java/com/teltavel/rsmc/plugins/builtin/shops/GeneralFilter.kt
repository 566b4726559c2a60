/*
 * Accepts every item stack, so nothing is filtered out.
 */
package com.teltavel.rsmc.plugins.builtin.shops

import net.minecraft.world.item.ItemStack

internal object GeneralFilter : (ItemStack) -> Boolean {
  override fun invoke(it: ItemStack): Boolean = true
}
