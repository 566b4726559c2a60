package com.teltavel.rsmc.util

import com.teltavel.rsmc.item.ItemInventoryProvider
import net.minecraft.world.item.ItemStack
import net.minecraftforge.items.ItemStackHandler

// The inventory an item (a pouch) carries, with the slots and slot rules of its provider
class ItemStackInventory(private val provider: ItemInventoryProvider) : ItemStackHandler(provider.numberOfSlots) {
    override fun isItemValid(slot: Int, stack: ItemStack): Boolean = provider.isItemValid(slot, stack)
}
