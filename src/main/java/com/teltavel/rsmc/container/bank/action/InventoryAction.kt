/*
 * Collects main-inventory stacks past the hotbar. drop(9) skips slots 0–8 and leaves 27 slots in
 * vanilla.
 */
package com.teltavel.rsmc.container.bank.action

import net.minecraft.world.entity.player.Player

object InventoryAction : BankingAction {
  override fun collectItems(player: Player) = buildList {
    addBankables(player.inventory.items.drop(9))
  }
}
