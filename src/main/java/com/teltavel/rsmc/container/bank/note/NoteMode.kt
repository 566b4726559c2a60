/*
 * Passes withdrawn and quick-moved stacks through ItemBanknote.tryNote.
 */
package com.teltavel.rsmc.container.bank.note

import com.teltavel.rsmc.item.ItemBanknote
import net.minecraft.world.item.ItemStack

object NoteMode : BankingMode {
  override fun withdrawItem(stackInSlot: ItemStack) =
    ItemBanknote.tryNote(stackInSlot)

  override fun quickMove(stackInSlot: ItemStack) =
    ItemBanknote.tryNote(stackInSlot).also {
      // A different object means tryNote replaced the stack, so the bank slot is emptied.
      // withdrawItem never zeroes it.
      if (it !== stackInSlot) {
        stackInSlot.count = 0
      }
    }
}
