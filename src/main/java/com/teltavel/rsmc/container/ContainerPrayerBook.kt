/*
 * Builds a menu in which a player browses the prayer books open to them, pages through each book's
 * prayers laid out as a grid of button slots, and toggles a prayer by clicking its button, next to
 * the player's own inventory slots. The player's inventory slots are added first, then one button
 * per grid cell, then the four book and page navigation buttons. Button clicks run their callbacks
 * instead of normal item handling. The selected book lives in the player's prayer data, while the
 * page index lives in this menu and is reset to zero whenever the book changes.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.container.slots.SlotButton
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.skill.prayer.Prayer
import com.teltavel.rsmc.skill.prayer.Prayers
import com.teltavel.rsmc.skill.prayer.prayerbook.PrayerBook
import com.teltavel.rsmc.skill.prayer.prayerbook.PrayerBooks
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.Util
import net.minecraft.network.chat.Component
import net.minecraft.world.SimpleContainer
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.ClickType
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack

class ContainerPrayerBook(windowId: Int, private val playerInventory: Inventory) : AbstractContainerMenu(
    ContainerLibrary.prayerBook, windowId) {
    companion object {
        val grid = Grid(9, 5)
    }

    private val usingPlayer = playerInventory.player

    /**
     * Holds no items, and every button uses slot index -1 into it.
     */
    private val prayerBookInventory = SimpleContainer(0)

    private val prevBook = SlotButton(prayerBookInventory, -1, 8, 109, { _, _ ->
        swapBook(-1)
    })

    private val nextBook = SlotButton(prayerBookInventory, -1, 44, 109, { _, _ ->
        swapBook(1)
    })

    private val prevPage = SlotButton(prayerBookInventory, -1, 116, 109, { _, _ ->
        flipPage(-1)
    })

    private val nextPage = SlotButton(prayerBookInventory, -1, 152, 109, { _, _ ->
        flipPage(1)
    })

    /**
     * Zero-based page within the selected book; swapBook resets it and flipPage wraps it.
     */
    var selectedPageIndex = 0

    init {
        initSlots()
    }

    /**
     * On close, any stack found in slot 0 of the button container is handed to the player through
     * the inventory manager.
     */
    override fun removed(player: Player) {
        super.removed(player)
        val stack = prayerBookInventory.getItem(0)
        if (!stack.isEmpty) {
            val inventoryManager = PlayerInventoryManager(player)
            inventoryManager.addItem(stack)
        }
    }

    /**
     * Reads and writes the player's prayer data instead of menu state, so swapping books changes
     * that data directly.
     */
    var selectedPrayerBook
        get() = usingPlayer.rsmc.prayer.prayerBook
        set(book) {
            usingPlayer.rsmc.prayer.prayerBook = book
        }

    /**
     * With a grid size of 45 and 50 prayers, page 1 gives start 45 and end 90, which is clipped to
     * 50, so 5 prayers show; with no book or no prayers the list is empty.
     */
    val visiblePrayers
        get(): List<Prayer> {
            val book = selectedPrayerBook
            val prayers = book?.let { Prayers.getPrayersForBook(it.name) } ?: listOf()
            if (prayers.isEmpty()) {
                return prayers
            }

            val start = selectedPageIndex * PrayerBook.grid.size
            val end = selectedPageIndex * PrayerBook.grid.size + PrayerBook.grid.size

            return prayers.subList(start, end.coerceAtMost(prayers.size))
        }

    /**
     * Cells past the end of the visible list get null, so clicking them does nothing.
     */
    private fun getPrayer(index: Int): Prayer? {
        return visiblePrayers.getOrNull(index)
    }

    private fun initSlots() {
        addPlayerSlots(playerInventory, 8, 132) {
            addSlot(it)
        }

        for (j in 0 until PrayerBook.grid.height) {
            for (i in 0 until PrayerBook.grid.width) {
                // Row-major index, so with width 9 the cell at column 2, row 1 is index 11, drawn
                // at x 44, y 31.
                val index = i + j * PrayerBook.grid.width
                // The prayer is looked up when clicked, so each button follows the current book
                // and page.
                addSlot(SlotButton(prayerBookInventory, -1, i * 18 + 8, j * 18 + 13, { _, _ ->
                    getPrayer(index)?.let {
                        togglePrayer(it)
                    }
                }))
            }
        }

        addSlot(prevBook)
        addSlot(nextBook)
        addSlot(prevPage)
        addSlot(nextPage)
    }

    private fun togglePrayer(prayer: Prayer) {
        val prayerManager = usingPlayer.rsmc.prayer

        val skillRequirements = prayer.requirements

        // A player who fails the skill requirements has the prayer removed rather than toggled.
        if (!skillRequirements.canAccess(usingPlayer)) {
            prayerManager.removePrayer(prayer)
            return
        }

        val fails = mutableListOf<Component>()

        // Failures from both the book and the prayer are gathered; any one blocks the toggle, and
        // messages are only sent on the client side.
        selectedPrayerBook?.getFailureMessages(usingPlayer, usingPlayer.level)?.let { fails.addAll(it) }
        fails.addAll(prayer.getFailureMessages(usingPlayer, usingPlayer.level))

        if (fails.isNotEmpty()) {
            if (usingPlayer.level.isClientSide) {
                fails.forEach {
                    usingPlayer.sendMessage(it, Util.NIL_UUID)
                }
            }
            return
        }

        prayerManager.togglePrayer(prayer)
    }

    override fun stillValid(pPlayer: Player): Boolean {
        return true
    }

    override fun quickMoveStack(player: Player, slotIndex: Int): ItemStack {
        val slot = slots[slotIndex]
        if (slot?.hasItem() != true) {
            return ItemStack.EMPTY
        }

        val slotStack = slot.item
        val newItemStack = slotStack.copy()

        // Stacks in slots 0 to 8 move into 9 to 35 and the reverse; any other index skips both
        // moves.
        if (slotIndex in 0..8) {
            if (moveItemStackTo(slotStack, 9, 36, false)) {
                slot.onQuickCraft(slotStack, newItemStack)
            }
            else {
                return ItemStack.EMPTY
            }
        }

        if (slotIndex in 9..35) {
            if (moveItemStackTo(slotStack, 0, 9, false)) {
                slot.onQuickCraft(slotStack, newItemStack)
            }
            else {
                return ItemStack.EMPTY
            }
        }

        if (slotStack.count == 0) {
            slot.set(ItemStack.EMPTY)
        }
        else {
            slot.setChanged()
        }

        // Nothing moved, so nothing is returned; otherwise the copy taken before the move is
        // returned.
        if (slotStack.count == newItemStack.count) {
            return ItemStack.EMPTY
        }

        slot.onTake(player, slotStack)

        return newItemStack
    }

    private fun swapBook(offset: Int) {
        // With no book selected, the first available one is used; if none exists, nothing changes.
        val newBook = selectedPrayerBook?.let { PrayerBooks.getAdjacent(usingPlayer, it, offset) } ?: PrayerBooks.firstOrNull(usingPlayer) ?: return
        // Picking the same book leaves the current page alone.
        if (newBook == selectedPrayerBook) {
            return
        }

        selectedPageIndex = 0
        selectedPrayerBook = newBook
    }

    private fun flipPage(offset: Int) {
        // For 3 pages, page 0 with offset -1 gives (-1 % 3 + 3) % 3 = 2; with no book the page
        // stays put.
        val pageCount = selectedPrayerBook?.getPageCount() ?: return
        // Wraps around in both directions
        selectedPageIndex = ((selectedPageIndex + offset) % pageCount + pageCount) % pageCount
    }

    override fun clicked(slotId: Int, code: Int, clickType: ClickType, player: Player) {
        // Ids outside the slot list, such as clicks outside the window, are ignored.
        if (slotId < 0 || slotId >= slots.size) {
            return
        }

        val slot = slots[slotId]

        // Buttons skip the normal pickup logic, and broadcastChanges pushes any resulting change
        // to the client.
        if (slot is SlotButton) {
            slot.onClick(code, clickType)
            broadcastChanges()
        }
        else {
            super.clicked(slotId, code, clickType, player)
        }
    }
}
