/*
 * Stores a dimension key and a block position and copies both to and from a compound tag under the
 * keys "dimension" and "position". readFromNBT reads back the layout that writeToNBT writes.
 */
package com.teltavel.rsmc.world

import net.minecraft.core.BlockPos
import net.minecraft.core.Registry
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.NbtUtils
import net.minecraft.resources.ResourceKey
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.level.Level

// Where a player left from, to return to when leaving a dimension
class RecallLocation(val dimension: ResourceKey<Level>, val position: BlockPos) {
    fun writeToNBT(nbt: CompoundTag) {
        // Only the location is saved, and reading rebuilds the key in the dimension registry.
        nbt.putString("dimension", dimension.location().toString())
        nbt.put("position", NbtUtils.m_129224_(position))
    }

    companion object {
        fun readFromNBT(nbt: CompoundTag) = RecallLocation(
            ResourceKey.create(Registry.DIMENSION_REGISTRY, ResourceLocation(nbt.getString("dimension"))),
            NbtUtils.m_129239_(nbt.getCompound("position"))
        )
    }
}
