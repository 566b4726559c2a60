/*
 * Looks up the entity by id in the player's level and its matching shop inventory, then lays a 9x6
 * grid of ShopSlots over it, or over an empty 54-slot container when there is no such entity or
 * shop. ShopSlot turns slot actions into trades: taking is limited by the gold pieces in the pouch
 * and charged on the server, while inserting is limited to items the shop buys and pays the sell
 * price for the count actually inserted.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.container.inventory.InventoryShop
import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.trading.EntityShops
import com.teltavel.rsmc.trading.Shop
import net.minecraft.world.Container
import net.minecraft.world.SimpleContainer
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack

/**
 * A villager's shop (the entity [entityId]): taking a stocked stack buys it from the coin pouch,
 * putting an item the shop takes into its slot sells it.
 */
class ContainerShop(windowId: Int, playerInventory: Inventory, val entityId: Int) :
    AbstractContainerMenu(ContainerLibrary.shop, windowId) {

    private val player = playerInventory.f_35978_
    val entity = player.f_19853_.m_6815_(entityId) as? LivingEntity
    val shopInventory: InventoryShop? = entity?.let { EntityShops.findMatchingShop(it, true) }
    val shop: Shop? get() = shopInventory?.shop

    init {
        val inventory = shopInventory ?: SimpleContainer(SHOP_SIZE)
        for (j in 0 until 6)
            for (i in 0 until 9)
                m_38897_(ShopSlot(inventory, i + j * 9, 8 + i * 18, 18 + j * 18))
        addPlayerSlots(playerInventory, 8, 140, ::m_38897_)
    }

    private inner class ShopSlot(inventory: Container, index: Int, x: Int, y: Int) : Slot(inventory, index, x, y) {
        /**
         * With no shop or no buy price the unit price is 0, so such a stack can be taken whatever
         * the pouch holds.
         */
        private fun unitPrice(stack: ItemStack) = shop?.getBuyPrice(stack) ?: 0

        /**
         * Price of the whole stack: unit 5 and count 3 give 15.
         */
        private fun price(stack: ItemStack) = unitPrice(stack) * stack.m_41613_()

        // The player can take a stocked item when the pouch pays for one of them
        override fun m_8010_(player: Player) =
            shop != null && player.rsmc.getGoldPieces() >= unitPrice(m_7993_())

        // and takes no more of them than the pouch pays for
        override fun m_6201_(amount: Int): ItemStack = unitPrice(m_7993_()).let { unit ->
            super.m_6201_(if (unit > 0) minOf(amount, player.rsmc.getGoldPieces() / unit) else amount)
        }

        override fun m_142406_(player: Player, stack: ItemStack) {
            // Only the server deducts, taking the full price of the stack taken, e.g. 15 gold
            // pieces for three at 5.
            if (!player.f_19853_.f_46443_) player.rsmc.addGoldPieces(player, -price(stack))
            super.m_142406_(player, stack)
        }

        override fun m_5857_(stack: ItemStack): Boolean {
            val shop = shop ?: return false
            // Placing needs the shop to accept the item, the inventory to allow it in this slot,
            // and a sell price to exist.
            return shop.isItemValid(stack) && f_40218_.canPlaceItem(getSlotIndex(), stack) && shop.getSellPrice(stack) != null
        }

        override fun safeInsert(stack: ItemStack): ItemStack {
            // The sold count comes from the count before minus the leftover: putting in 10 with 4
            // left over sells 6.
            val before = stack.m_41613_()
            val sold = stack.m_41777_()
            val left = super.safeInsert(stack)
            sold.m_41764_(before - left.m_41613_())
            if (!sold.m_41619_() && !player.f_19853_.f_46443_)
                // Pays the sell price per item times the sold count, on the server only; a null
                // price pays nothing.
                player.rsmc.addGoldPieces(player, (shop?.getSellPrice(sold) ?: 0) * sold.m_41613_())
            return left
        }
    }

    /**
     * Closes when the entity is missing or no longer alive, or the player is farther than 8 blocks
     * from it.
     */
    override fun m_6875_(player: Player): Boolean = entity?.m_6084_() == true && player.m_20280_(entity) <= 8 * 8

    // Shift-clicking neither buys nor sells
    override fun m_7648_(player: Player, index: Int): ItemStack = ItemStack.f_41583_

    companion object {
        /**
         * Matches the 9x6 grid, so the fallback container has a slot for every index.
         */
        private const val SHOP_SIZE = 54
    }
}
