/*
 * Gives each holder its own StatusEffectManager as the statusEffects capability and saves it as
 * NBT.
 */
package com.teltavel.rsmc.capability

import com.teltavel.rsmc.statuseffects.StatusEffectManager
import net.minecraft.core.Direction
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.Tag
import net.minecraftforge.common.capabilities.Capability
import net.minecraftforge.common.capabilities.ICapabilitySerializable
import net.minecraftforge.common.util.LazyOptional

class StatusEffectsProvider: ICapabilitySerializable<Tag> {

    private val manager = StatusEffectManager()

    private val optional = LazyOptional.of {
        manager
    }

    /**
     * orEmpty returns the optional only when cap is the statusEffects capability, and an empty one
     * otherwise.
     */
    override fun <T : Any?> getCapability(cap: Capability<T?>, side: Direction?): LazyOptional<T?> {
        return Capabilities.statusEffects.capability.orEmpty(cap, optional)
    }

    override fun serializeNBT(): Tag = manager.serializeNBT()

    /**
     * A tag that isn't a compound is ignored, leaving the manager as is.
     */
    override fun deserializeNBT(nbt: Tag) {
        (nbt as? CompoundTag)?.let { manager.readFromNBT(it) }
    }
}
