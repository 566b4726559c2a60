package com.teltavel.rsmc.container.bank.strategy

import com.teltavel.rsmc.container.inventory.InventoryBank
import net.minecraft.world.item.ItemStack

/**
 * Banking strategy that first loops through _all_ pages trying to merge an item onto an existing stack,
 * otherwise adding it to the earliest free slot on any page.
 */
object DepositStrategy : BankingStrategy {

    override fun bankItems(items: List<ItemStack>, bank: InventoryBank): Boolean =
        items
            .map { tryDepositItem(it, bank) }
            .all { it }

    private fun tryDepositItem(itemStack: ItemStack, pages: InventoryBank): Boolean {
        // Loops through all pages trying to merge in existing slots
        if (pages.pageList.any { MergeStrategy.mergeItemOnPage(itemStack, pages, it) }) return true
        // Loops through all pages trying to find a free slot to 'dump' in
        if (pages.pageList.any { DumpStrategy.dumpItemOnPage(itemStack, pages, it) }) return true
        return false
    }
}
