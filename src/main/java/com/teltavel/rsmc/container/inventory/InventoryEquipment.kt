/*
 * Stores five equipment stacks in a fixed array and exposes them through the Container methods,
 * plus the cape, gloves, neck, hand and ammo properties, which delegate to slot reads and writes.
 * Out-of-range reads return ItemStack.f_41583_ and out-of-range writes are dropped, so the array
 * never resizes.
 */
package com.teltavel.rsmc.container.inventory

import com.teltavel.rsmc.data.RSMCData
import com.teltavel.rsmc.data.RSMCEquipmentSlot
import net.minecraft.world.Container
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import kotlin.reflect.KProperty

class InventoryEquipment(val parent: RSMCData) : Container, Iterable<ItemStack> {

    /**
     * Every slot starts as f_41583_, and m_6643_ reports this fixed size.
     */
    private val equipmentStacks = Array(EQUIPMENT_SLOTS) { ItemStack.f_41583_ }

    /**
     * Maps a property onto the stack stored at the slot's index.
     */
    private inner class SlotDelegate(private val slot: RSMCEquipmentSlot) {
        operator fun getValue(thisRef: Any?, property: KProperty<*>): ItemStack {
            // Reading through m_8020_ means a slot index outside the array yields f_41583_ instead
            // of throwing.
            return m_8020_(slot.index)
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: ItemStack) {
            m_6836_(slot.index, value)
        }
    }

    /**
     * Each property uses its slot's index, so two slots with the same index would share one stack.
     */
    var cape by SlotDelegate(RSMCEquipmentSlot.CAPE)
    var gloves by SlotDelegate(RSMCEquipmentSlot.GLOVES)
    var neck by SlotDelegate(RSMCEquipmentSlot.NECK)
    var hand by SlotDelegate(RSMCEquipmentSlot.HAND)
    var ammo by SlotDelegate(RSMCEquipmentSlot.AMMO)

    override fun m_6643_(): Int = equipmentStacks.size

    override fun m_8020_(index: Int): ItemStack {
        return equipmentStacks.getOrElse(index) { ItemStack.f_41583_ }
    }

    override fun m_7407_(index: Int, count: Int): ItemStack {
        val itemStack = m_8020_(index)
        // If the slot holds 3 and count is 5, the whole stack is returned and the slot is cleared.
        // Otherwise m_41620_(count) is returned, and the slot is cleared only if m_41613_ reads 0
        // afterwards.
        if (itemStack.m_41613_() <= count) {
            m_6836_(index, ItemStack.f_41583_)
            return itemStack
        }
        val splitStack = itemStack.m_41620_(count)
        if (itemStack.m_41613_() == 0) m_6836_(index, ItemStack.f_41583_)
        return splitStack
    }

    override fun m_6836_(index: Int, stack: ItemStack) {
        // Index 5 or -1 is ignored without error.
        if (index >= 0 && index < equipmentStacks.size) {
            equipmentStacks[index] = stack
        }
    }

    override fun m_7013_(index: Int, stack: ItemStack): Boolean {
        return true
    }

    override fun m_6596_() {}

    override fun m_6211_() {
        equipmentStacks.fill(ItemStack.f_41583_)
    }

    override fun m_7983_(): Boolean {
        // This is true only if m_41619_ holds for all five stacks.
        return equipmentStacks.all { it.m_41619_() }
    }

    override fun m_6542_(player: Player): Boolean {
        return true
    }

    override fun m_8016_(index: Int): ItemStack {
        return removeStackFromSlot(index)
    }

    override fun iterator(): Iterator<ItemStack> {
        // Iterates the stacks in slot-index order.
        return equipmentStacks.iterator()
    }

    companion object {
        private const val EQUIPMENT_SLOTS = 5
    }
}
