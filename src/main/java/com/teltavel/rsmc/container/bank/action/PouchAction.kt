/*
 * Banks the contents of item-handler containers carried in the player's inventory, not the
 * containers themselves.
 */
package com.teltavel.rsmc.container.bank.action

import com.teltavel.rsmc.container.inventory.items
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraftforge.items.CapabilityItemHandler

object PouchAction : BankingAction {
  override fun collectItems(player: Player) = buildList {
    val inventory = player.inventory
    // Main slots and the offhand are scanned, but armor slots are not.
    addBankablesFromPouches(inventory.items + inventory.offhand)
  }

  private fun MutableList<ItemStack>.addBankablesFromPouches(list: Iterable<ItemStack>) {
    list.forEach { stack ->
      if (stack.isEmpty) return@forEach

      // Stacks without the item-handler capability contribute nothing.
      stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).ifPresent { inv ->
        addBankables(inv.items)
      }
    }
  }
}
