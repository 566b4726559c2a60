/*
 * Slot contract for an item-backed IItemHandler: a slot count, a per-slot stack check and a
 * per-player access check for a container stack.
 */
package com.teltavel.rsmc.item

import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraftforge.items.IItemHandler

interface ItemInventoryProvider {
  val numberOfSlots: Int
  fun isItemValid(slot: Int, stack: ItemStack): Boolean
  fun isItemAccessible(player: Player, container: ItemStack, slot: Int, inv: IItemHandler): Boolean
}
