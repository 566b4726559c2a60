package com.teltavel.rsmc.container.inventory

import com.teltavel.rsmc.trading.EntityShops
import com.teltavel.rsmc.trading.Shop
import com.teltavel.rsmc.util.inventory.areItemStacksEqual
import net.minecraft.world.item.ItemStack
import kotlin.math.sign

// Shop item can be taken out and deposited, but is reset after a while.
class InventoryShop(private val shopName: String) : PaginatedInventory(54) {

    init {
        initStock()
    }

    val shop: Shop? get() = EntityShops.get(shopName)

    override val totalPages: Int
        get() {
            val lastSlot = shop?.stockedItems?.keys?.maxOrNull()
            return (lastSlot?.div(54) ?: 0) + 1
        }

    private fun initStock() {
        val stock = shop?.stockedItems ?: return
        for ((slot, item) in stock) {
            val stack = item.stack
            stack.count = item.defaultStock
            this.setItem(slot, stack)
        }
    }

    // Slowly adjusts the stock to the default.
    fun normalizeStock(ticks: Int) {
        val stock = shop?.stockedItems ?: return
        for (slot in 0 until this.containerSize) {
            val stack = this.getItem(slot)
            val stockedItem = stock[slot]

            if (stockedItem == null) {
                if (ticks % 100 == 0) {
                    stack.grow(-1)
                }
                continue
            }
            if (ticks % stockedItem.restockTime.coerceAtLeast(1) > 0) { // 0 (farmer, fisherman, fletcher): every tick
                continue
            }

            // Emptied/wrong item
            if (!areItemStacksEqual(stack, stockedItem.stack)) {
                val newStack = stockedItem.stack.copy()
                setItem(slot, newStack)
                continue
            }

            val diff = stockedItem.defaultStock - stack.count
            stack.grow(diff.sign)
        }
    }

    // Only allow the item that's associated with the slot in the inventory
    override fun canPlaceItem(i: Int, stack: ItemStack): Boolean {
        val item = shop?.stockedItems?.get(i) ?: return false
        return item.stack.item == stack.item
    }
}
