/*
 * Stores items as a list of fixed-size page arrays and maps a flat slot index to a page and a
 * position inside that page. Every Container method goes through pageList, which grows the list
 * with empty pages until it has the subclass's totalPages. Pages are only ever added, so the list
 * keeps its size if totalPages later shrinks.
 */
package com.teltavel.rsmc.container.inventory

import net.minecraft.world.Container
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import kotlin.math.min

abstract class PaginatedInventory(
    val pageSize: Int
) : Container {
    private val pages = ArrayList<Array<ItemStack>>()

    abstract val totalPages: Int

    val pageList: ArrayList<Array<ItemStack>> get() {
        // Add missing pages if there is a difference in size.
        val difference = totalPages - pages.size
        if (difference > 0) {
            for (i in 0 until difference) {
                val newPage = Array(pageSize) { ItemStack.f_41583_ }
                pages.add(newPage)
            }
        }

        return pages
    }

    private fun getPage(page: Int): Array<ItemStack> {
        return pageList[page]
    }

    final override fun m_6643_(): Int {
        // The size counts every stored page. Because pageList grows the list first, this is at
        // least totalPages times pageSize.
        return pageList.size * pageSize
    }

    final override fun m_8020_(slot: Int): ItemStack {
        if (slot >= m_6643_()) {
            return ItemStack.f_41583_
        }

        // For example, with pageSize 9, slot 20 maps to page 2, position 2.
        val pageSlot = slot % pageSize
        val page = slot / pageSize

        val currentPage = getPage(page)
        return currentPage[pageSlot]
    }

    // Takes at most one max-size stack out of the stored stack.
    final override fun m_7407_(slot: Int, amount: Int): ItemStack {
        val stack = m_8020_(slot)

        // For example, with m_41613_ 100, m_41741_ 64 and amount 80, the split size is
        // min(min(100, 64), 80) = 64.
        val maxStackSize = min(stack.m_41613_(), stack.m_41741_())

        return stack.m_41620_(min(maxStackSize, amount))
    }

    final override fun m_6836_(slot: Int, stack: ItemStack) {
        if (slot >= m_6643_()) {
            return
        }

        val pageSlot = slot % pageSize
        val page = slot / pageSize

        val currentPage = getPage(page)
        currentPage[pageSlot] = stack
    }

    final override fun m_6596_() {

    }

    final override fun m_6211_() {
        pageList.forEach { page ->
            page.fill(ItemStack.f_41583_)
        }
    }

    final override fun m_7983_(): Boolean {
        // An inventory with no pages counts as empty, since all over an empty list is true.
        return pageList.all { page ->
            page.all { it.m_41619_() }
        }
    }

    final override fun m_6542_(player: Player): Boolean {
        return true
    }

    final override fun m_8016_(slot: Int): ItemStack {
        return removeStackFromSlot(slot)
    }
}
