package com.teltavel.rsmc.container.bank.action

import com.teltavel.rsmc.container.bank.ObjectKey
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraftforge.items.CapabilityItemHandler

/**
 * A [BankingAction] determines what items should be banked,
 * e.g. [EquipmentAction] should only return equipment items.
 */
interface BankingAction : ObjectKey {
  fun collectItems(player: Player): List<ItemStack>

  companion object {
    // Empty stacks and item containers (e.g. pouches) are never banked directly
    private fun isBankable(stack: ItemStack) =
      !stack.isEmpty && !stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).isPresent
  }

  fun MutableList<ItemStack>.addBankables(items: Iterable<ItemStack>) {
    items.forEach {
      if (isBankable(it)) {
        add(it)
      }
    }
  }
}
