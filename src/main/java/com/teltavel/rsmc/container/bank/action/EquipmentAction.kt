/*
 * Collects stacks from the worn armor slots first, then from the player's rsmc equipment
 * inventory.
 */
package com.teltavel.rsmc.container.bank.action

import com.teltavel.rsmc.data.rsmc
import net.minecraft.world.entity.player.Player

object EquipmentAction : BankingAction {
  override fun collectItems(player: Player) = buildList {
    addBankables(player.inventory.armor)
    addBankables(player.rsmc.equipment.inventory)
  }
}
