/*
 * Converts the string list with toStringListTag and stores the resulting tag under the key through
 * m_128365_.
 */
package com.teltavel.rsmc.util


import net.minecraft.nbt.CompoundTag

internal object NBTTypesStringListClosure : Function3<CompoundTag, String, List<String>, Unit> {
    override fun invoke(t: CompoundTag, k: String, v: List<String>) {
        t.m_128365_(k, v.toStringListTag())
    }
}
