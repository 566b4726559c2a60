/*
 * Serves one RSMCData as the rsmc capability and saves it as NBT.
 */
package com.teltavel.rsmc.capability

import com.teltavel.rsmc.data.RSMCData
import net.minecraft.core.Direction
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.Tag
import net.minecraftforge.common.capabilities.Capability
import net.minecraftforge.common.capabilities.ICapabilitySerializable
import net.minecraftforge.common.util.LazyOptional

class MobRSMCProvider(private val rsmc: RSMCData): ICapabilitySerializable<Tag> {
    /**
     * The optional always yields this same rsmc instance, so every holder shares the data that
     * serialization reads and writes.
     */
    private val optional = LazyOptional.of { rsmc }

    override fun <T : Any?> getCapability(cap: Capability<T?>, side: Direction?): LazyOptional<T?> {
        return Capabilities.rsmc.capability.orEmpty(cap, optional)
    }

    override fun serializeNBT(): Tag {
        val out = CompoundTag()
        rsmc.writeToNBT(out)
        return out
    }

    /**
     * The cast throws if the saved tag is not a compound.
     */
    override fun deserializeNBT(nbt: Tag) {
        rsmc.readFromNBT(nbt as CompoundTag)
    }

}
