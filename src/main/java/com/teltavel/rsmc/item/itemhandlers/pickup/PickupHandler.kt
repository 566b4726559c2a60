package com.teltavel.rsmc.item.itemhandlers.pickup

import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

// Changes an item as a player picks it up
interface PickupHandler {
    fun transformItem(stack: ItemStack, player: Player): ItemStack?
}
