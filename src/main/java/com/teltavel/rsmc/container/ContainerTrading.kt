package com.teltavel.rsmc.container

import com.teltavel.rsmc.container.inventory.InventoryTrading
import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.container.slots.SlotLambda
import com.teltavel.rsmc.container.slots.SlotVisual
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.item.ItemStack

/**
 * A trade between two players: [yourOffer] is put in by this player, [theirOffer] (the other player's
 * offer) is only shown. Changing an offer takes back both acceptances; the packets in packets/trading
 * accept and swap the offers.
 */
class ContainerTrading(
    windowId: Int,
    playerInventory: Inventory,
    val yourOffer: InventoryTrading,
    val theirOffer: InventoryTrading,
) : AbstractContainerMenu(ContainerLibrary.trading, windowId) {

    init {
        val change: () -> Unit = {
            yourOffer.accepted = false
            theirOffer.accepted = false
        }
        for (j in 0 until ROWS)
            for (i in 0 until COLUMNS)
                m_38897_(SlotLambda(yourOffer, i + j * COLUMNS, 8 + i * 18, 18 + j * 18, change))
        for (j in 0 until ROWS)
            for (i in 0 until COLUMNS)
                m_38897_(SlotVisual(theirOffer, i + j * COLUMNS, 98 + i * 18, 18 + j * 18))
        addPlayerSlots(playerInventory, 8, 18 + ROWS * 18 + 14, ::m_38897_)
    }

    override fun m_6875_(player: Player): Boolean = true

    // Shift-click moves between your offer and your inventory
    override fun m_7648_(player: Player, index: Int): ItemStack {
        val slot = m_38853_(index) ?: return ItemStack.f_41583_
        val slotStack = slot.m_7993_()
        if (slotStack.m_41619_() || slot is SlotVisual) return ItemStack.f_41583_
        val newStack = slotStack.m_41777_()

        val (start, end) = if (index < OFFER_SLOTS) Pair(OFFER_SLOTS * 2, f_38839_.size) else Pair(0, OFFER_SLOTS)
        if (!m_38903_(slotStack, start, end, false)) return ItemStack.f_41583_

        if (slotStack.m_41619_()) slot.m_5852_(ItemStack.f_41583_)
        else slot.m_6654_()
        return newStack
    }

    // What is still offered goes back when the trade screen closes
    override fun m_6877_(player: Player) {
        super.m_6877_(player)
        if (player.f_19853_.f_46443_) return
        val inv = PlayerInventoryManager(player)
        yourOffer.forEach { if (!it.m_41619_()) inv.addItem(it.m_41777_()) }
        yourOffer.m_6211_()
        yourOffer.accepted = false
    }

    companion object {
        private const val COLUMNS = 4
        private const val ROWS = 6
        private const val OFFER_SLOTS = COLUMNS * ROWS
    }
}
