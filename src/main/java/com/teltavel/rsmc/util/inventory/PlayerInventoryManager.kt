/*
 * Manages a player's main inventory and offhand as one searchable store that can also reach into
 * container items the player carries. A fixed slot order (main rows, hotbar, offhand) drives every
 * lookup, count, insert and consume. When searchAll is set, items that expose an item handler are
 * wrapped in GenericInventoryManager and searched as well. addItem runs pickup transformation,
 * then filling of nested inventories, merging into matching stacks and filling of empty slots,
 * then may drop the leftover.
 */
package com.teltavel.rsmc.util.inventory

import com.teltavel.rsmc.item.ItemInventoryProvider
import com.teltavel.rsmc.item.pickupHandler
import com.teltavel.rsmc.item.orNull
import net.minecraft.sounds.SoundEvents
import net.minecraft.sounds.SoundSource
import net.minecraft.world.entity.item.ItemEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraftforge.items.CapabilityItemHandler
import net.minecraftforge.items.wrapper.PlayerMainInvWrapper

class PlayerInventoryManager(
    private val player: Player,
    private val searchAll: Boolean = true,
) : InventoryManager {

    private val inv = PlayerMainInvWrapper(player.inventory)

    // Main inventory rows first, then the hotbar, then the offhand (index inv.slots)
    private val allSlots = IntArray(inv.slots + 1).also { array ->
        for (i in 9 until inv.slots) {
            array[i - 9] = i
        }
        for (i in 0 until 9) {
            array[i + 27] = i
        }
        array[inv.slots] = inv.slots // offhand
    }

    private val slotsExcludeOffhand = 0 until inv.slots

    /**
     * Only the main slots are checked, so an empty offhand does not count as free space.
     */
    override val hasEmptySlots: Boolean
        get() {
            for (slot in slotsExcludeOffhand) {
                if (getStackInSlot(slot).isEmpty) {
                    return true
                }
            }
            return false
        }

    /**
     * Returns null unless the item is an ItemInventoryProvider, grants access for this player and
     * slot, and exposes an item handler capability.
     */
    private fun getInventory(stack: ItemStack, slot: Int): InventoryManager? {
        val item = stack.item
        if (item !is ItemInventoryProvider) return null

        if (!item.isItemAccessible(player, stack, slot, inv)) return null

        val inventory = stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orNull() ?: return null
        return GenericInventoryManager(inventory)
    }

    private fun getStackInSlot(slot: Int): ItemStack {
        return if (slot == inv.slots) {
            player.offhandItem
        } else {
            inv.getStackInSlot(slot)
        }
    }

    private fun isItemValid(slot: Int, stack: ItemStack): Boolean {
        if (slot == inv.slots) return true
        return inv.isItemValid(slot, stack)
    }

    private fun insertItem(slot: Int, stack: ItemStack): ItemStack {
        return if (slot == inv.slots) {
            ItemStack.EMPTY
        } else {
            inv.insertItem(slot, stack, false)
        }
    }

    /**
     * Subtracts matching counts in allSlots order and stops as soon as amt is covered. A matching
     * stack is counted by itself, and its contents are never searched.
     */
    override fun hasItem(amt: Int, predicate: (ItemStack) -> Boolean): Boolean {
        var remaining = amt

        for (slot in allSlots) {
            val stack = getStackInSlot(slot)
            if (predicate(stack)) {
                remaining -= stack.count
                if (remaining <= 0) {
                    return true
                }
            } else if (searchAll) {
                val inventory = getInventory(stack, slot)
                if (inventory != null) {
                    remaining -= inventory.getCount(predicate)
                    if (remaining <= 0) {
                        return true
                    }
                }
            }
        }

        return remaining <= 0
    }

    /**
     * Returns the count that could not be stored, including any part dropped on the ground. If no
     * pickup handler replaces the stack, newItem is the caller's stack and is reduced in place.
     */
    override fun addItem(stack: ItemStack, dropRemaining: Boolean): Int {
        val world = player.level
        val item = stack.item
        val pickupHandler = item.pickupHandler
        val newItem = pickupHandler?.transformItem(stack, player) ?: stack

        // The pickup handler used the whole stack, so the player hears the pickup sound and
        // nothing is stored.
        if (newItem.isEmpty) {
            playPop(world)
            stack.count = 0
            return 0
        }

        val originalCount = newItem.count
        addItemToInventory(newItem)
        val newCount = newItem.count

        // The sound plays only when at least one item was actually stored.
        if (newCount != originalCount) {
            playPop(world)
        }

        if (newItem.isEmpty) {
            stack.count = 0
        } else {
            // The drop happens only on the server. The ItemEntity keeps its vertical motion and
            // loses its horizontal motion, and its 40-tick pickup delay stops it from being
            // collected again at once.
            if (dropRemaining && !world.isClientSide) {
                val entityItem = ItemEntity(
                    world,
                    player.x, player.y + 0.5, player.z,
                    newItem
                )
                entityItem.setPickUpDelay(40)
                entityItem.deltaMovement = entityItem.deltaMovement.multiply(0.0, 1.0, 0.0)
                world.addFreshEntity(entityItem)
            }
        }

        return newItem.count
    }

    private fun playPop(world: Level) {
        // Volume is 0.2. Pitch is (a random value between -1 and 1) times 0.7 plus 1, then
        // doubled, which gives a value from 0.6 to 3.4.
        world.playSound(
            null, player.x, player.y + 0.5, player.z,
            SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.2F,
            ((world.random.nextFloat() - world.random.nextFloat()) * 0.7F + 1.0F) * 2.0F
        )
    }

    /**
     * Mutates stack so that its count ends as whatever did not fit. The return value is true only
     * when everything was placed.
     */
    private fun addItemToInventory(stack: ItemStack): Boolean {
        if (stack.isEmpty) return true

        if (searchAll) {
            for (slot in allSlots) {
                val inventorySlot = getStackInSlot(slot)
                val inventory = getInventory(inventorySlot, slot)
                if (inventory?.addItem(stack) == 0) {
                    return true
                }
            }
        }

        // Try to add to non-empty slots
        for (slot in allSlots) {
            val thisStack = getStackInSlot(slot)
            // The loop returns only when merge reports success and the incoming stack is left
            // empty.
            if (isItemValid(slot, stack) && thisStack.item == stack.item) {
                if (thisStack.merge(stack) && stack.isEmpty) {
                    return true
                }
            }
        }

        // Put into empty slots
        for (slot in slotsExcludeOffhand) {
            val thisStack = getStackInSlot(slot)
            if (thisStack.isEmpty && isItemValid(slot, stack)) {
                // A copy is inserted so the caller's stack can be reduced by what the slot now
                // holds. For example, if 100 items go into an empty slot with a limit of 64, the
                // slot gets 64 and 36 remain for the next empty slot.
                val stack2 = stack.copy()
                val result = insertItem(slot, stack2)
                stack.count = stack.count - getStackInSlot(slot).count
                if (result.isEmpty) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * A stack that matches the predicate counts as its own count. A container that does not match
     * adds the count of its matching contents.
     */
    override fun getCount(predicate: (ItemStack) -> Boolean): Int {
        var count = 0
        for (slot in allSlots) {
            val stack = getStackInSlot(slot)
            if (predicate(stack)) {
                count += stack.count
            } else if (searchAll) {
                val inventory = getInventory(stack, slot)
                if (inventory != null) {
                    count += inventory.getCount(predicate)
                }
            }
        }
        return count
    }

    /**
     * Nested inventories are drained before direct slots. The return value is the amount still
     * unmet, or 0 once amt is covered.
     */
    override fun consumeItem(amt: Int, predicate: (ItemStack) -> Boolean): Int {
        var remaining = amt
        if (searchAll) {
            for (slot in allSlots) {
                val stack = getStackInSlot(slot)
                val inventory = getInventory(stack, slot)
                if (inventory != null) {
                    remaining = inventory.consumeItem(remaining, predicate)
                    if (remaining <= 0) {
                        return 0
                    }
                }
            }
        }
        for (slot in allSlots) {
            val stack = getStackInSlot(slot)
            if (predicate(stack)) {
                val toConsume = stack.consume(remaining)
                if (stack.isEmpty) {
                    insertItem(slot, ItemStack.EMPTY)
                }
                remaining -= toConsume
                if (remaining <= 0) {
                    return 0
                }
            }
        }
        return remaining
    }

    override fun iterator(): Iterator<ItemStack> {
        // Builds a list of the stacks in allSlots order at the time of the call.
        return allSlots.map { getStackInSlot(it) }.iterator()
    }

    companion object {
        /**
         * Compares item and NBT tag only, so stack counts are ignored.
         */
        fun areItemStacksEqual(stack1: ItemStack, stack2: ItemStack): Boolean {
            return stack1.item == stack2.item && stack1.tag == stack2.tag
        }
    }

}
