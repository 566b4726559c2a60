/*
 * Collects hotbar and offhand stacks for banking.
 */
package com.teltavel.rsmc.container.bank.action

import net.minecraft.world.entity.player.Player

object HotbarAction : BankingAction {
  override fun collectItems(player: Player) = buildList {
    // In vanilla, the first nine main-inventory slots are the hotbar.
    addBankables(player.inventory.items.take(9))
    addBankables(player.inventory.offhand)
  }
}
