/*
 * Attaches one CompostData to an object as a Forge capability and stores it as NBT. getCapability,
 * serializeNBT and deserializeNBT all act on that same instance.
 */
package com.teltavel.rsmc.item.capability

import com.teltavel.rsmc.capability.Capabilities

import net.minecraft.core.Direction
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.Tag
import net.minecraftforge.common.capabilities.Capability
import net.minecraftforge.common.capabilities.ICapabilitySerializable
import net.minecraftforge.common.util.LazyOptional

class CompostProvider: ICapabilitySerializable<Tag> {

    private val compostData = CompostData()

    override fun <T : Any?> getCapability(cap: Capability<T>, side: Direction?): LazyOptional<T> {
        // Only a request for the compost capability gets the data; any other capability gets an
        // empty optional.
        return Capabilities.compost.capability.orEmpty(cap, LazyOptional.of { compostData })
    }

    override fun serializeNBT(): Tag {
        return compostData.serialize()
    }

    override fun deserializeNBT(nbt: Tag) {
        (nbt as? CompoundTag)?.let {
            compostData.deserialize(it)
        }
    }
}
