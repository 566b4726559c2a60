/*
 * Runs a per-player charming menu whose input slots come from the block entity's inventory, looked
 * up by the player's UUID. Slots are added in a fixed order: jewelry 0, rune 1, cosmic rune 2,
 * display 3, then player slots 4 to 39, twelve charm buttons, the current-charm button and two
 * page buttons. Clicks on button slots run their handler instead of moving items. Every input
 * change, button press or clear calls updateRecipe, so the block entity recomputes the recipe for
 * this player.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.block.tileentity.BlockEntityCharmingTable
import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.container.slots.SlotButton
import com.teltavel.rsmc.container.slots.SlotLambda
import com.teltavel.rsmc.container.slots.SlotVisual
import com.teltavel.rsmc.item.ItemEquippableJewelry
import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.item.charm
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.Charms
import com.teltavel.rsmc.world.double

import net.minecraft.world.Container
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.ClickType
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack

class ContainerCharmingTable(
    windowId: Int,
    private val invPlayer: Inventory,
    private val handler: BlockEntityCharmingTable
) : AbstractContainerMenu(ContainerLibrary.charmingTable, windowId) {

    val charmButtons: List<Slot>
    val currentCharm: Slot
    /**
     * The zero-based page that getCharmInSlot offsets into Charms.sorted(), 12 charms per page.
     */
    private var currentPage = 0
    private var pageCount: Int = 0

    init {
        val player = invPlayer.player
        val uuid = player.gameProfile.id
        val inventory = handler.getInventory(uuid)

        // Re-runs the recipe with the player's current selection whenever an input slot changes.
        val changeInteractionHandler = {
            handler.updateRecipe(player, handler.getSelectedCharm(uuid))
        }

        // Jewelry slot
        addSlot(SlotLambda(inventory, 0, 8, 17, changeInteractionHandler, {
            // Only jewelry that has no charm yet is accepted.
            it.item is ItemEquippableJewelry && it.charm == null
        }))

        // Rune slot
        addSlot(SlotLambda(inventory, 1, 8, 35, changeInteractionHandler, {
            ItemLibrary.Rune.isRune(it.item)
        }))

        // Cosmic rune slot
        addSlot(SlotLambda(inventory, 2, 8, 53, changeInteractionHandler, {
            it.item == ItemLibrary.Rune.cosmic.rune
        }))

        // Display-only slot
        addSlot(SlotVisual(inventory, 3, 44, 17))

        // Player slots
        addPlayerSlots(invPlayer, 8, 84, ::addSlot)

        // Charm selection slots
        charmButtons = createButtonSlots(player, inventory)
        charmButtons.forEach { slot ->
            addSlot(slot)
        }

        val clearRecipeHandler = { slot: Slot, click: Pair<Int, ClickType> ->
                handler.updateRecipe(player, null)
        }

        // Clicking this button clears the recipe by passing a null charm.
        currentCharm = SlotButton(inventory, -13, 44, 53, clearRecipeHandler)
        // This handler raises currentPage by one, capped at pageCount.
        val pagePrev = SlotButton(inventory, -14, 151, 44, { slot, click ->
            currentPage = Math.min(currentPage + 1, pageCount)
        })
        // This handler lowers currentPage by one, never below zero.
        val pageNext = SlotButton(inventory, -15, 151, 26, { slot, click ->
            currentPage = Math.max(currentPage - 1, 0)
        })
        addSlot(currentCharm)
        addSlot(pagePrev)
        addSlot(pageNext)

        // pageCount is set after the page handlers are built, but they read it only when clicked,
        // so they see this value.
        pageCount = (Charms.allItems.size / 13) + 1
    }

    private fun createButtonSlots(player: Player, inventory: Container): List<Slot> = mutableListOf<Slot>().apply {
        for (j in 0 until 3) {
            for (i in 0 until 4) {
                // Builds a 3 by 4 grid with index 1 to 12. For example, j=1, i=2 gives index 7 at
                // x=107, y=35, which shows charm currentPage*12+6.
                val index = 4 * j + i + 1
                val slot = SlotButton(inventory, -index, 71 + i * 18, 17 + j * 18,
                    { _, _ -> handler.updateRecipe(player, getCharmInSlot(index - 1)) })
                add(slot)
            }
        }
    }

    fun getCharmInSlot(slotIndex: Int) : Charm? {
        // Returns null once the offset runs past the sorted charm list.
        return Charms.sorted().getOrNull(currentPage * 12 + slotIndex)
    }

    fun selectedCharm() = handler.getSelectedCharm(invPlayer.player.gameProfile.id)

    override fun clicked(slotId: Int, dragType: Int, clickTypeIn: ClickType, player: Player) {
        // -999 is the vanilla id for a click outside any slot.
        if (slotId == -999) {
            // This deals with left click, right click & middle click outside a slot.
            super.clicked(slotId, dragType, clickTypeIn, player)
            return
        }

        // Ids outside the slot list are ignored rather than passed to the superclass.
        if (slotId < 0 || slotId >= this.slots.size) return

        val slot = getSlot(slotId)
        (slot as? SlotButton)?.let {
            it.onClick()
            return
        }

        super.clicked(slotId, dragType, clickTypeIn, player)
    }

    override fun stillValid(player: Player): Boolean {
        // The menu closes once the table block is gone.
        if (player.level.getBlockState(handler.blockPos).block == ItemLibrary.charmingTable.get()) {
            val pos = handler.blockPos
            // 64.0 is 8 blocks squared, measured from the block's centre.
            return player.distanceToSqr(pos.double.add(0.5, 0.5, 0.5)) <= 64.0
        }

        return false
    }

    fun getProgressFloat(): Float {
       return handler.getProgressFloat(invPlayer.player.gameProfile.id)
    }

    override fun quickMoveStack(player: Player, index: Int): ItemStack {
        val slot = getSlot(index) ?: return ItemStack.EMPTY
        val slotStack = slot.item
        if (slotStack.isEmpty) return ItemStack.EMPTY

        val clickedStack = slotStack.copy()

        // Slots 0 to 3 are the table's own. Their stacks go to the player slots 4 to 39, and the
        // end index is exclusive.
        if (index < 4) {
            if (!moveItemStackTo(slotStack, 4, 40, false)) {
                return ItemStack.EMPTY
            }
        } else {
            // Items from the player's inventory are sent to the input slot that fits their type.
            if (slotStack.item is ItemJewelry) {
                if (!moveItemStackTo(slotStack, 0, 1, false)) {
                    return ItemStack.EMPTY
                }
            } else if (slotStack.item == ItemLibrary.Rune.cosmic.rune) {
                if (!moveItemStackTo(slotStack, 2, 3, false)) {
                    return ItemStack.EMPTY
                }
            } else if (ItemLibrary.Rune.isRune(slotStack.item)) {
                if (!moveItemStackTo(slotStack, 1, 2, false)) {
                    return ItemStack.EMPTY
                }
            } else {
                // Any other item moves between main inventory 4 to 30 and hotbar 31 to 39.
                val range = if (index in 4..30) {
                    31 to 40
                } else {
                    4 to 31
                }

                if (!moveItemStackTo(slotStack, range.first, range.second, false)) {
                    return ItemStack.EMPTY
                }
            }
        }

        if (slotStack.isEmpty) {
            slot.set(ItemStack.EMPTY)
        } else {
            slot.setChanged()
        }

        // Returns the stack as it was before the move, not the leftover, while an empty result
        // means nothing moved.
        return clickedStack
    }
}
