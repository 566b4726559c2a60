package com.teltavel.rsmc.container.bank.note

import com.teltavel.rsmc.container.bank.ObjectKey
import net.minecraft.world.item.ItemStack

/**
 * A [BankingMode] determines how items should be withdrawn,
 * e.g. [NoteMode] should convert all withdrawn items to notes.
 */
interface BankingMode : ObjectKey {
  fun withdrawItem(stackInSlot: ItemStack): ItemStack
  fun quickMove(stackInSlot: ItemStack): ItemStack
}
