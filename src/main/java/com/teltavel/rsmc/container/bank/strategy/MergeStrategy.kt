/*
 * Deposits item stacks by topping up matching stacks already in the bank, page by page.
 * tryMergeItem stops at the first page where mergeItemOnPage returns true, and matching compares
 * against the unnoted form of each incoming stack.
 */
package com.teltavel.rsmc.container.bank.strategy

import com.teltavel.rsmc.container.inventory.InventoryBank
import com.teltavel.rsmc.item.ItemBanknote
import com.teltavel.rsmc.util.inventory.areItemStacksEqual
import net.minecraft.world.item.ItemStack

/**
 * Banking strategy that merges all items onto existing stacks on any page.
 */
object MergeStrategy : BankingStrategy {

    override fun bankItems(items: List<ItemStack>, bank: InventoryBank): Boolean {
        // map runs over the whole list before all checks it, so every stack is attempted; the
        // result is true only if each one returned true on some page.
        return items
            .map { tryMergeItem(it, bank) }
            .all { it }
    }

    fun mergeItemOnPage(stack: ItemStack, bank: InventoryBank, page: Array<ItemStack>): Boolean {
        val unnoted = ItemBanknote.tryUnnote(stack)
        for (currentStack in page) {
            if (currentStack.m_41619_() || !areItemStacksEqual(currentStack, unnoted)) continue
            // Caps each target at 2147483646: a target at 2147483640 with 10 incoming moves min(6,
            // 10) = 6, and 0 means that slot is skipped.
            val countToTryBank = Math.min(2147483646 - currentStack.m_41613_(), stack.m_41613_())
            if (countToTryBank == 0) continue

            stack.m_41764_(stack.m_41613_() - countToTryBank)
            currentStack.m_41764_(currentStack.m_41613_() + countToTryBank)
            bank.m_6596_()
            if (stack.m_41619_()) return true
        }
        return false
    }

    private fun tryMergeItem(itemStack: ItemStack, pages: InventoryBank): Boolean {
        return pages.pageList.any { mergeItemOnPage(itemStack, pages, it) }
    }
}
