/*
 * Runs a bank menu in which 54 paged bank slots, then the player's inventory slots, then two page
 * buttons are added in that order, so bank slots sit at menu indices 0 to 53 and player slots from
 * 54. Clicks go through clicked: drops outside the window, button clicks, placing into an empty
 * slot, picking up with an empty hand, and finally merge-or-swap. Bank slots unnote incoming
 * banknotes, hand out items through the bank inventory's current mode, and can hold counts above
 * the normal stack limit. On close, an oversized carried stack is dropped as a note.
 */
package com.teltavel.rsmc.container.bank

import com.teltavel.rsmc.container.ContainerLibrary
import com.teltavel.rsmc.container.inventory.InventoryBank
import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.container.slots.PaginatedSlot
import com.teltavel.rsmc.container.slots.SlotButton
import com.teltavel.rsmc.item.ItemBanknote
import com.teltavel.rsmc.item.getStacks
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import com.teltavel.rsmc.util.inventory.areItemStacksEqual

import net.minecraft.core.NonNullList
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.ClickType
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack

import kotlin.math.min

class ContainerBank(
    windowId: Int, private val playerInventory: Inventory,
    val bankInventory: InventoryBank,
) : AbstractContainerMenu(ContainerLibrary.bank, windowId) {

    /**
     * Flipping the page only changes what the offset lambda returns, so broadcastChanges is what
     * sends the new page's contents to the client.
     */
    private val pageNext: SlotButton =
        SlotButton(bankInventory, -2, 152, 160 - 30) { _, _ ->
            bankInventory.flipPages(1)
            broadcastChanges()
        }

    private val pagePrev: SlotButton =
        SlotButton(bankInventory, -3, 8, 160 - 30) { _, _ ->
            bankInventory.flipPages(-1)
            broadcastChanges()
        }

    init {
        initSlots()
    }

    private fun initSlots() {

        // Each PaginatedSlot reads this lambda again, so one fixed set of 54 slots can show any
        // page; on page index 2, the slot at position 5 maps to bank index 113.
        val offset: () -> Int = {
            bankInventory.currentPageIndex * 54
        }

        for (y in 0 until 6) {
            for (x in 0 until 9) {
                addSlot(PaginatedSlot(bankInventory, x + y * 9, 8 + x * 18, 18 + y * 18, offset))
            }
        }
        // Player slots follow the bank slots, and quickMoveStack expects them to fill indices 54
        // up to 90, so the page buttons must come after them.
        addPlayerSlots(playerInventory, 8, 160 - 2, ::addSlot)
        addSlot(pagePrev)
        addSlot(pageNext)
    }

    override fun stillValid(player: Player): Boolean {
        return true
    }

    override fun quickMoveStack(player: Player, slotIndex: Int): ItemStack {

        val slot = getSlot(slotIndex)

        if (!slot.hasItem())
            return ItemStack.EMPTY

        val slotStack = slot.item
        if (slotStack.isEmpty)
            return ItemStack.EMPTY

        val clickedStack = slotStack.copy()

        // Bank slot: the current mode picks the stack to move. When the mode returns a separate
        // stack, whatever moveItemStackTo could not place into the player slots is added back to
        // the bank slot.
        if (slotIndex in 0 until 54) {

            val currentMode = bankInventory.currentMode
            val stackToMove = currentMode.quickMove(slotStack)
            if (!moveItemStackTo(stackToMove, 54, 90, false)) {
                slotStack.count += stackToMove.count
                return ItemStack.EMPTY
            }
            if (stackToMove !== slotStack) slotStack.count += stackToMove.count

            return ItemStack.EMPTY
        }

        // Player slot: the source count is zeroed before the merge and the unplaced remainder is
        // added back afterwards. For example, 20 items shift-clicked onto a matching bank stack of
        // 100 leave the source at 0, so the slot is cleared.
        val stack = slotStack.copy()
        val stackToMove = ItemBanknote.tryUnnote(stack)

        slotStack.count = 0

        // This ignores the max stack size, so bank stacks can grow past the item's normal limit.
        val result = moveItemStackIgnoringMaxSize(stackToMove, 0, 54, slots)

        slotStack.count += stackToMove.count

        if (!result)
            return ItemStack.EMPTY

        if (slotStack.isEmpty)
            slot.set(ItemStack.EMPTY)
        else
            slot.setChanged()

        return clickedStack

    }

    override fun removed(player: Player) {
        val stackInHand = carried
        if (stackInHand.isEmpty)
            return

        // Stacks within the normal limit use the default close handling.
        if (stackInHand.count <= stackInHand.maxStackSize) {
            super.removed(player)
            return
        }

        // Oversized stacks can't be dropped as-is, so they leave the bank as a note
        val note = ItemBanknote.tryNote(stackInHand)
        player.drop(note, false)
        carried = ItemStack.EMPTY
    }

    companion object {

        /**
         * Like moveItemStackTo, but merges into matching stacks without respecting the item's max stack size.
         * Only the first empty slot that accepts the stack is filled afterwards.
         */
        fun moveItemStackIgnoringMaxSize(
            merging: ItemStack,
            start: Int,
            end: Int,
            slots: NonNullList<Slot>
        ): Boolean {
            var slot: Slot
            var inSlot: ItemStack

            for (i in start until end) {
                slot = slots[i]
                inSlot = slot.item
                if (inSlot.isEmpty) continue
                if (areItemStacksEqual(merging, inSlot)) {
                    // The cap stops the count from overflowing. With 2147483600 already in the
                    // slot and 100 to merge, only 46 are moved, and the other 54 go on to later
                    // slots.
                    val mergeCount = min(merging.count, Int.MAX_VALUE - 1 - inSlot.count)
                    merging.count -= mergeCount
                    inSlot.count += mergeCount
                    slot.setChanged()
                    if (merging.isEmpty)
                        return true
                }
            }

            // Only the first empty slot that accepts the stack is filled. Anything above that
            // slot's max stack size stays in merging, and true is still returned.
            for (i in start until end) {
                slot = slots[i]
                inSlot = slot.item
                if (!inSlot.isEmpty) continue
                if (slot.mayPlace(merging)) {
                    slot.set(merging.split(min(merging.count, slot.maxStackSize)))
                    slot.setChanged()
                    return true
                }
            }

            return false
        }

    }

    /**
     * Clamps the request to the slot's count and offers each stack from getStacks to the player's
     * inventory. The slot loses only what was actually added, and the loop stops at the first
     * stack that did not fully fit. For example, if 64 are offered and 10 come back, 54 are
     * removed.
     */
    fun withdrawCount(count: Int, index: Int) {
        val slot = this.getSlot(index)
        val max = count.coerceAtMost(slot.item.count)

        val stack = slot.item
        val stacks = stack.getStacks(max)

        val player = playerInventory.player
        val inv = PlayerInventoryManager(player, false)

        for (index in stacks.indices) {
            val stack = stacks[index]
            val toAdd = stack.count
            val amountNotAdded = inv.addItem(stack, false)
            slot.item.count -= toAdd - amountNotAdded
            if (amountNotAdded > 0) {
                break
            }
        }

        if (slot.item.isEmpty) {
            slot.set(ItemStack.EMPTY)
        }
    }

    /**
     * Custom click handling so bank slots can hold stacks above the max stack size and turn banknotes back into items.
     */
    override fun clicked(pSlotId: Int, pDragType: Int, pClickType: ClickType, pPlayer: Player) {

        // The checks run in a fixed order: outside-window drops, then ignored click types, then
        // default handling for the remaining outside clicks, then slot clicks.
        if (handleOutsideScreen(pSlotId, pClickType, pDragType, pPlayer))
            return

        if (pClickType === ClickType.SWAP)
            return

        if (pClickType === ClickType.THROW)
            return

        if (pSlotId == -999) {
            super.clicked(pSlotId, pDragType, pClickType, pPlayer)
            return
        }

        if (pSlotId >= 0 && pSlotId < slots.size) {
            val slot = getSlot(pSlotId)

            if (slot is SlotButton) {
                slot.onClick()
                return
            }

            // Double-click collecting is ignored for every slot.
            if (pClickType === ClickType.PICKUP_ALL)
                return

            if (pClickType === ClickType.PICKUP || pClickType === ClickType.QUICK_CRAFT) {

                // Only drag values 0 (full stack) and 1 (single item) are handled here. A
                // QUICK_CRAFT step with either value is treated as a full-stack click.
                if (pDragType != 0 && pDragType != 1) {
                    super.clicked(pSlotId, pDragType, pClickType, pPlayer)
                    return
                }

                val dragType = if (pClickType === ClickType.QUICK_CRAFT) 0 else pDragType
                val stackInSlot = slot.item
                val stackInHand = carried

                if (checkEmptySlot(stackInSlot, stackInHand, slot, dragType))
                    return

                if (checkEmptyHand(stackInSlot, stackInHand, slot, pPlayer))
                    return

                if (!slot.mayPickup(pPlayer)) {
                    slot.setChanged()
                    return
                }

                if (checkMergeOrSwap(stackInSlot, stackInHand, slot, dragType))
                    return

                // This is reached when the slot refuses the carried stack.
                slot.setChanged()

            } else super.clicked(pSlotId, pDragType, pClickType, pPlayer)
        }
    }

    private fun checkMergeOrSwap(
        stackInSlot: ItemStack,
        stackInHand: ItemStack,
        slot: Slot,
        dragType: Int
    ): Boolean {

        if (!slot.mayPlace(stackInHand))
            return false

        // Notes placed into bank slots are turned back into items before being compared, so a note
        // merges with its item.
        val stackToPlace = if (slot is PaginatedSlot) ItemBanknote.tryUnnote(stackInHand) else stackInHand

        if (areItemStacksEqual(stackInSlot, stackToPlace)) {

            // The merge is limited by the space left in the slot, and a right-click moves only 1.
            // With a limit of 64, 60 in the slot and 10 carried, a left-click moves 4 and leaves 6
            // in hand.
            val mergeCount = min(
                slot.getMaxStackSize(stackInSlot) - stackInSlot.count,
                if (dragType == 0) stackInHand.count else 1
            )

            stackInHand.count -= mergeCount
            if (stackInHand.isEmpty) {
                carried = ItemStack.EMPTY
            }

            stackInSlot.count += mergeCount
            slot.setChanged()

            return true
        }

        // For bank slots, the hand receives the mode's withdrawn form of the slot stack, and the
        // slot receives the carried stack unnoted.
        val (picked, placed) = if (slot is PaginatedSlot) {
            bankInventory.currentMode.withdrawItem(stackInSlot) to ItemBanknote.tryUnnote(stackInHand)
        } else {
            stackInSlot to stackInHand
        }

        return swap(slot, picked, placed)
    }

    private fun swap(target: Slot, stackInSlot: ItemStack, stackInHand: ItemStack): Boolean {
        target.set(stackInHand)
        carried = stackInSlot
        target.setChanged()
        return true
    }

    private fun checkEmptyHand(
        stackInSlot: ItemStack,
        stackInHand: ItemStack,
        slot: Slot,
        player: Player
    ): Boolean {

        if (!stackInHand.isEmpty)
            return false

        if (!slot.mayPickup(player))
            return false

        // The whole slot is emptied whatever stack withdrawItem hands to the cursor.
        carried = if (slot is PaginatedSlot)
            bankInventory.currentMode.withdrawItem(stackInSlot)
        else stackInSlot

        slot.set(ItemStack.EMPTY)
        slot.onTake(player, stackInSlot)
        slot.setChanged()

        return true
    }

    private fun checkEmptySlot(
        stackInSlot: ItemStack,
        stackInHand: ItemStack,
        slot: Slot,
        dragType: Int
    ): Boolean {

        if (!stackInSlot.isEmpty)
            return false

        if (!stackInHand.isEmpty && slot.mayPlace(stackInHand)) {

            // A bank slot takes the whole carried stack, unnoted, even on a right-click, and the
            // hand is emptied.
            if (slot is PaginatedSlot) {

                slot.set(ItemBanknote.tryUnnote(stackInHand))
                carried = ItemStack.EMPTY
                slot.setChanged()

                return true
            }

            // Other slots take up to one max-size stack on a left-click, or a single item on a
            // right-click.
            val attempted = if (dragType == 0)
                stackInHand.count
            else 1

            val stackToPlace = stackInHand.split(attempted.coerceAtMost(stackInHand.maxStackSize))
            slot.set(stackToPlace)

            if (stackInHand.isEmpty) {
                carried = ItemStack.EMPTY
            }

            slot.setChanged()
            return true
        }

        // Returns true even though nothing was placed, so a click on an empty slot never reaches
        // the later checks.
        slot.setChanged()

        return true
    }

    private fun handleOutsideScreen(
        slotId: Int,
        clickTypeIn: ClickType,
        dragType: Int,
        player: Player
    ): Boolean {

        // Drops from an oversized carried stack are split into legal sizes. Carrying 200 with a
        // max of 64, a left-click drops 64 and keeps 136, and a right-click drops 1.
        if (slotId == -999 && clickTypeIn === ClickType.PICKUP) {

            if (dragType != 0 && dragType != 1) {
                super.clicked(slotId, dragType, clickTypeIn, player)
                return true
            }

            val stackInHand = carried
            if (stackInHand.isEmpty) {
                super.clicked(slotId, dragType, clickTypeIn, player)
                return true
            }

            val attempt = if (dragType == 0)
                min(stackInHand.count, stackInHand.maxStackSize)
            else 1

            val stack = stackInHand.split(attempt)
            player.drop(stack, true)

            if (stackInHand.isEmpty) {
                carried = ItemStack.EMPTY
            }

            return true
        }

        return false
    }

}
