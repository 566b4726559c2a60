/*
 * Runs the menu where a player puts up one item for sale on the exchange. The menu has one offer
 * slot followed by the player's inventory slots. The caller sets itemValue, then calls postOffer.
 * postOffer empties the offer slot and passes a single-count copy of the item, the original stack
 * size, the price and the player's UUID to ItemExchange as a SELL offer. Closing the menu returns
 * anything still in the offer slot to the player.
 */
package com.teltavel.rsmc.trading.exchange

import com.teltavel.rsmc.container.ContainerLibrary
import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.container.slots.SlotLambda
import com.teltavel.rsmc.item.ItemBanknote
import com.teltavel.rsmc.item.ItemInventoryProvider
import net.minecraft.server.MinecraftServer
import net.minecraft.world.SimpleContainer
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.item.ItemStack

class ContainerSellOffer(windowId: Int, private val playerInventory: Inventory)
    : AbstractContainerMenu(ContainerLibrary.sellItemExchange, windowId) {
    private val itemInventory: SimpleContainer = SimpleContainer(1)
    private val offeredItem: ItemStack get() = itemInventory.getItem(0)
    var itemValue: Int = 0

    init {
        // The offer slot turns away ItemInventoryProvider items and any stack with a tag, so a
        // stack that carries NBT data can't be offered.
        this.addSlot(SlotLambda(itemInventory, 0, 26, 15, isValid = {
            when {
                it.item is ItemInventoryProvider -> false
                it.hasTag() -> false
                else -> true
            }
        }))
        // The player slots are added after the offer slot. INV_SLOTS assumes they take indices 1
        // to 36.
        addPlayerSlots(playerInventory, 8, 66, this::addSlot)
    }

    override fun stillValid(player: Player): Boolean {
        return true
    }

    /**
     * This only clears the slot locally and sends nothing to the exchange.
     */
    fun postOfferClient() {
        this.itemInventory.setItem(0, ItemStack.EMPTY)
    }

    fun postOffer(server: MinecraftServer) {
        val item = offeredItem
        if(item.isEmpty) {
            return
        }
        // The offer holds a single unnoted item; the amount is passed separately
        val onlyAsBanknote = ItemBanknote.tryUnnote(item.copy()).apply {
            this.count = 1
        }
        val count = item.count
        // The slot is emptied before posting, so removed() can't hand the same item back after the
        // offer exists.
        this.itemInventory.setItem(0, ItemStack.EMPTY)

        ItemExchange.postOffer(onlyAsBanknote, count, this.itemValue, ExchangeType.SELL, this.playerInventory.player.uuid, server)
    }

    override fun quickMoveStack(player: Player, slotIndex: Int): ItemStack {
        val slot = this.slots[slotIndex]
        if (!slot.hasItem()) return ItemStack.EMPTY
        val stack = slot.item
        val copiedItem = stack.copy()
        // Shift-clicking the offer slot (index 0) moves into 1..36, and shift-clicking any
        // inventory slot moves into slot 0.
        val merged = (if(slotIndex == 0) INV_SLOTS else YOUR_SLOTS)
        // The end index of moveItemStackTo is exclusive, hence last + 1.
        if (!this.moveItemStackTo(stack, merged.first, merged.last + 1, false)) return ItemStack.EMPTY
        slot.onQuickCraft(stack, copiedItem)
        if (stack.count == 0) {
            slot.set(ItemStack.EMPTY)
        } else {
            slot.setChanged()
        }

        // Returning EMPTY when nothing moved tells the caller the shift-click changed nothing.
        if (stack.count == copiedItem.count) return ItemStack.EMPTY

        slot.onTake(player, stack)

        return copiedItem
    }

    override fun removed(player: Player) {
        super.removed(player)
        val item = offeredItem
        if(!item.isEmpty) {
            // addItem shrinks the stack by whatever fits, so any leftover count is dropped at the
            // player.
            player.addItem(item)
            if(!item.isEmpty) {
                player.drop(item, false)
            }
        }
    }

    companion object {
        private val YOUR_SLOTS = IntRange(0, 0)
        private val INV_SLOTS = IntRange(1, 36)
    }
}
