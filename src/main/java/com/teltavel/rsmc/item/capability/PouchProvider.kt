/*
 * Exposes an ItemStackInventory, built from the given provider, as the Forge item handler
 * capability and saves it as NBT. Other capability requests get an empty optional.
 */
package com.teltavel.rsmc.item.capability

import com.teltavel.rsmc.item.ItemInventoryProvider
import com.teltavel.rsmc.util.ItemStackInventory

import net.minecraft.core.Direction
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.Tag
import net.minecraftforge.common.capabilities.Capability
import net.minecraftforge.common.capabilities.ICapabilitySerializable
import net.minecraftforge.common.util.LazyOptional
import net.minecraftforge.items.CapabilityItemHandler

class PouchProvider(inventoryProvider: ItemInventoryProvider) : ICapabilitySerializable<Tag> {

    private val inventory = ItemStackInventory(inventoryProvider)

    override fun <T : Any?> getCapability(cap: Capability<T>, side: Direction?): LazyOptional<T> {
        // Each call wraps the same inventory instance, so every caller that gets a handler sees
        // the same contents.
        return CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.orEmpty(cap, LazyOptional.of { inventory })
    }

    override fun serializeNBT(): Tag? {
        return inventory.serializeNBT()
    }

    override fun deserializeNBT(nbt: Tag) {
        (nbt as? CompoundTag)?.let {
            inventory.deserializeNBT(it)
        }
    }
}
