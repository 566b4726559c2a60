/*
 * Withdraws the slot's stack unchanged. Quick move takes at most one full stack.
 */
package com.teltavel.rsmc.container.bank.note

import net.minecraft.world.item.ItemStack

object ItemMode : BankingMode {
  override fun withdrawItem(stackInSlot: ItemStack) = stackInSlot

  override fun quickMove(stackInSlot: ItemStack): ItemStack {
    // split shrinks stackInSlot by the amount taken. For example, 100 items with a max of 64
    // returns 64 and leaves 36.
    val stack = stackInSlot.split(stackInSlot.maxStackSize)
    return stack
  }
}
