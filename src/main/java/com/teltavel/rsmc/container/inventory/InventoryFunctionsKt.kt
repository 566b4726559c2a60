package com.teltavel.rsmc.container.inventory

import com.teltavel.rsmc.container.slots.SlotLambda
import com.teltavel.rsmc.util.getIntOrNull
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.ListTag
import net.minecraft.world.Container
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack
import net.minecraftforge.items.IItemHandler

const val SLOT_SIZE = 18

// Generates an NBT list from an Inventory
fun Container.write(nbt: CompoundTag) = write(this, nbt, containerSize, Container::getItem)

// Generates an NBT list from an IItemHandler
fun IItemHandler.write(nbt: CompoundTag) = write(this, nbt, this.slots, IItemHandler::getStackInSlot)

private fun <T> write(
    inv: T,
    nbt: CompoundTag,
    size: Int,
    getStackInSlot: T.(Int) -> ItemStack
) {
    val list = ListTag()
    for (i in 0 until size) {
        val item = inv.getStackInSlot(i)
        if (!item.isEmpty()) {
            val itemNBT = CompoundTag()
            itemNBT.putInt("Slot", i)
            item.save(itemNBT)
            val tagNBT = itemNBT.getCompound("tag")
            // The int copy of the count in "tag" is what read() takes ahead of the stack's own
            // count, and read() removes it again.
            tagNBT.putInt("Count", item.count)
            itemNBT.put("tag", tagNBT)
            list.add(itemNBT)
        }
    }
    // With no non-empty slots, "Items" is left absent, and read() then finds an empty list.
    if (!list.isEmpty()) {
        nbt.put("Items", list)
    }
}

fun addPlayerSlots(
    playerInventory: Inventory,
    xOffset: Int,
    yOffset: Int,
    addSlot: (Slot) -> Slot
) = addPlayerSlots(xOffset, yOffset, addSlot) { i, x, y -> Slot(playerInventory, i, x, y) }

fun addPlayerSlots(
    xOffset: Int,
    yOffset: Int,
    addSlot: (Slot) -> Slot,
    getSlot: (Int, Int, Int) -> Slot
) {
    for (j in 0..2)
        for (i in 0..8)
            // Main rows take indices 9..35, so j=1, i=2 gives index 20 at xOffset+36, yOffset+18.
            addSlot(getSlot(9 + i + j * 9, xOffset + i * SLOT_SIZE, yOffset + j * SLOT_SIZE))

    for (i in 0..8)
        // The hotbar uses indices 0..8, placed 58 below yOffset: three rows of 18 plus a 4-pixel
        // gap.
        addSlot(getSlot(i, xOffset + i * SLOT_SIZE, yOffset + 58))
}

fun addGridSlots(
    inventory: Container,
    gridSize: Int,
    addSlot: (Slot) -> Slot,
    handler: () -> Unit
) {
    //Tool Grid
    for (i in 0 until gridSize)
        for (j in 0 until gridSize) {
            // For example, i=1, j=2 gives index 5 at (70, 35).
            addSlot(SlotLambda(inventory, i * 3 + j, 34 + j * 18, 17 + i * 18, handler))
        }
}

// Usefully if there is a difference between the given amount of an item
// to add/subtract and what you've added/removed in your code based logic.
fun Container.decrCount(slot: Int, amt: Int) {
    val item = getItem(slot)
    item.count -= amt
    // When the count reaches zero or below, the slot is replaced with EMPTY.
    if (item.isEmpty) {
        setItem(slot, ItemStack.EMPTY)
    }
}

// Removes the ItemStack from the inventory, filling the slot with the Empty item
// Returns the ItemStack that was in the slot
fun Container.removeStackFromSlot(index: Int): ItemStack {
    val ret = getItem(index)
    setItem(index, ItemStack.EMPTY)
    return ret
}

fun Container.read(nbt: CompoundTag) = read(this, nbt, containerSize, Container::setItem)

fun IItemHandler.read(nbt: CompoundTag) =
    read(this, nbt, this.slots, { slot, stack -> insertItem(slot, stack, false) })

private fun <T> read(
    inv: T,
    nbt: CompoundTag,
    size: Int,
    putStack: T.(Int, ItemStack) -> Unit
) {
    // Type 10 is the NBT compound type, so only compound entries are returned.
    val list = nbt.getList("Items", 10)
    list.map { it as CompoundTag }.forEach {
        val slot = it.getInt("Slot")
        // Entries whose slot is outside this container's size are skipped, not failed.
        if (slot !in 0 until size) return@forEach
        val stack = ItemStack.of(it)
        // A count stored in the stack's tag takes precedence over the stack's own count
        val count = stack.tag?.getIntOrNull("Count") ?: stack.count
        stack.removeTagKey("Count")
        // When "Count" was the only key, the tag goes back to null so the stack carries no
        // leftover empty tag.
        if (stack.tag?.isEmpty == true) {
            stack.tag = null
        }

        stack.count = count
        inv.putStack(slot, stack)
    }
}

fun CompoundTag.withoutTags(keys: Array<String>): CompoundTag? {
    if (keys.isEmpty()) return this
    if (keys.none { this.contains(it) })
        return this

    // Removal works on a copy, so the receiver stays unchanged; if nothing is removed, the
    // receiver itself is returned.
    val tag = this.copy()
    keys.forEach {
        tag.remove(it)
    }

    // Returns null when every key has been removed.
    return if (tag.isEmpty)
        null
    else
        tag
}

val IItemHandler.items: List<ItemStack>
    get() = (0 until this.slots).map(this::getStackInSlot)
