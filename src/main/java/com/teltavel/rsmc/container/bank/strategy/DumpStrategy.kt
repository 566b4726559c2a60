package com.teltavel.rsmc.container.bank.strategy

import com.teltavel.rsmc.container.inventory.InventoryBank
import com.teltavel.rsmc.item.ItemBanknote
import net.minecraft.world.item.ItemStack

/**
 * Banking strategy that first tries to merge an item on an existing stack on the current page, then
 * places it in the first empty slot of the current page.
 */
object DumpStrategy : BankingStrategy {

    override fun bankItems(items: List<ItemStack>, bank: InventoryBank): Boolean {
        return items
            .map { tryDumpItem(it, bank) }
            .all { it }
    }

    fun dumpItemOnPage(stack: ItemStack, bank: InventoryBank, page: Array<ItemStack>): Boolean {
        for (i in page.indices) {
            val currentStack = page[i]
            if (currentStack.m_41619_()) {
                // Store the unnoted form of the item
                page[i] = ItemBanknote.tryUnnote(stack)
                stack.m_41764_(0)
                bank.m_6596_()
                return true
            }
        }
        return false
    }

    private fun tryDumpItem(itemStack: ItemStack, pages: InventoryBank): Boolean {
        val currentPage = pages.currentPage
        return MergeStrategy.mergeItemOnPage(itemStack, pages, currentPage) || dumpItemOnPage(itemStack, pages, currentPage)
    }
}
