/*
 * Stores a UUID under the key only when it is non-null; a null value leaves the compound
 * untouched.
 */
package com.teltavel.rsmc.util

import java.util.UUID


import net.minecraft.nbt.CompoundTag

internal object NBTTypesLegacyUUIDClosure : Function3<CompoundTag, String, UUID?, Unit> {
    override fun invoke(compound: CompoundTag, key: String, value: UUID?) {
        if (value != null) {
            compound.m_128362_(key, value)
        }
    }
}
