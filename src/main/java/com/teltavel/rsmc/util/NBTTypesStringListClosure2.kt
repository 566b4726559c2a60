/*
 * Reads back a string list stored as a tag list under the key, converting it with toStringList.
 */
package com.teltavel.rsmc.util


import net.minecraft.nbt.CompoundTag

internal object NBTTypesStringListClosure2 : Function2<CompoundTag, String, List<String>> {
    // 8 is the string tag type
    override fun invoke(c: CompoundTag, k: String): List<String> = c.m_128437_(k, 8).toStringList()
}
