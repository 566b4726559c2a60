/*
 * Optional merge hook; by default it returns null for every pair.
 */
package com.teltavel.rsmc.util.inventory

import net.minecraft.world.item.ItemStack

interface InventoryHandler {
    fun mergeItem(inSlot: ItemStack, stack: ItemStack): Boolean? = null
}
