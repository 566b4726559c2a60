/*
 * Attaches one ScriptData to its holder as a capability and saves it as a single string tag
 * holding the data's JSON; loading replaces the data with what that string holds.
 */
package com.teltavel.rsmc.capability.script

import com.teltavel.rsmc.capability.Capabilities
import net.minecraft.core.Direction
import net.minecraft.nbt.StringTag
import net.minecraft.nbt.Tag
import net.minecraftforge.common.capabilities.Capability
import net.minecraftforge.common.capabilities.ICapabilitySerializable
import net.minecraftforge.common.util.LazyOptional

class ScriptDataProvider : ICapabilitySerializable<Tag> {
    private val data = ScriptData()

    /**
     * Every capability lookup hands out this same ScriptData instance.
     */
    private val optional = LazyOptional.of { data }

    override fun <T : Any?> getCapability(cap: Capability<T?>, side: Direction?): LazyOptional<T?> {
        return Capabilities.scriptData.capability.orEmpty(cap, optional)
    }

    override fun serializeNBT(): Tag = StringTag.valueOf(data.writeToString())

    /**
     * A tag of any other type is ignored and the current data is kept.
     */
    override fun deserializeNBT(nbt: Tag) {
        (nbt as? StringTag)?.let { data.readFromString(it.asString) }
    }
}
