package com.teltavel.rsmc.container.bank.strategy

import com.teltavel.rsmc.container.bank.ObjectKey
import com.teltavel.rsmc.container.inventory.InventoryBank
import net.minecraft.world.item.ItemStack

/**
 * Defines how items are placed on a bank page(s).
 */
interface BankingStrategy : ObjectKey {
    /**
     * Attempts to bank 1 or more item stacks.
     * @param items The [ItemStack]s to bank.
     * @param bank The bank whose pages the items are banked on.
     * @return Whether all the items were successfully banked.
     */
    fun bankItems(items: List<ItemStack>, bank: InventoryBank): Boolean
}
