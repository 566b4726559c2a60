package com.teltavel.rsmc.util

import java.util.UUID


import net.minecraft.nbt.CompoundTag

internal object NBTTypesLegacyUUIDClosure2 : Function2<CompoundTag, String, UUID?> {
    override fun invoke(compound: CompoundTag, key: String): UUID? {
        // Falls back to the legacy string form; a missing key reads as an empty string
        return if(compound.m_128403_(key))
            compound.m_128342_(key)
        else compound.m_128461_(key)
            .takeUnless { it == "null" || it.isEmpty() }
            ?.let { UUID.fromString(it) }
    }
}
