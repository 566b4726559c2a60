/*
 * Keeps a fixed array of 24 stacks plus a coin count and an accepted flag for one player, and
 * exposes the array through the Container methods and through iteration. getTradeValue adds up the
 * stacks' values and the coins into one number.
 */
package com.teltavel.rsmc.container.inventory

import com.teltavel.rsmc.item.value
import net.minecraft.world.Container
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

class InventoryTrading(val player: Player) : Container, Iterable<ItemStack> {
    private val items = Array(24) { ItemStack.f_41583_ }
    var coins: Int = 0
    var accepted: Boolean = false

    fun getTradeValue(): Int {
        // Each stack adds its value times its m_41613_ result. For example, two stacks of value 5
        // with m_41613_ 3 and 1, plus 10 coins, give 5*3 + 5*1 + 10 = 30.
        return items.sumOf { it.value * it.m_41613_() } + coins
    }

    override fun m_6643_(): Int {
        return items.size
    }

    override fun m_8020_(slot: Int): ItemStack {
        return items.getOrNull(slot) ?: ItemStack.f_41583_
    }

    override fun m_7407_(slot: Int, amount: Int): ItemStack {
        val stack = this.m_8020_(slot)

        // When the request covers the whole stack, the slot is emptied and the stored stack object
        // itself is returned instead of being split.
        if (this.m_8020_(slot).m_41613_() <= amount) {
            this.m_6836_(slot, ItemStack.f_41583_)
            return stack
        }

        val split = stack.m_41620_(amount)
        // If the stored stack's m_41613_ is zero after m_41620_, the slot is reset to
        // ItemStack.f_41583_.
        if (this.m_8020_(slot).m_41613_() == 0) {
            this.m_6836_(slot, ItemStack.f_41583_)
        }
        return split
    }

    override fun m_6836_(slot: Int, stack: ItemStack) {
        // Out-of-range writes are silently ignored, just as m_8020_ returns ItemStack.f_41583_ for
        // a slot outside the array.
        if (slot < 0 || slot >= m_6643_()) {
            return
        }

        items[slot] = stack
    }

    override fun m_7013_(slot: Int, stack: ItemStack): Boolean {
        return true
    }

    override fun m_6596_() {

    }

    override fun m_6211_() {
        items.fill(ItemStack.f_41583_)
    }

    override fun m_7983_(): Boolean {
        for (stack in items) {
            if (!stack.m_41619_()) return false
        }

        return true
    }

    override fun m_6542_(player: Player): Boolean {
        return true
    }

    override fun m_8016_(slot: Int): ItemStack {
        return removeStackFromSlot(slot)
    }

    override fun iterator(): Iterator<ItemStack> {
        return items.iterator()
    }
}
