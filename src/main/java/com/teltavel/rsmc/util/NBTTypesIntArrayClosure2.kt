/*
 * Exposes a CompoundTag method taking a key and returning an IntArray as a function.
 */
package com.teltavel.rsmc.util


import net.minecraft.nbt.CompoundTag

internal object NBTTypesIntArrayClosure2 : Function2<CompoundTag, String?, IntArray> by CompoundTag::m_128465_
