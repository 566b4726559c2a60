/*
 * Exposes a CompoundTag method taking a key and returning a LongArray as a function.
 */
package com.teltavel.rsmc.util


import net.minecraft.nbt.CompoundTag

internal object NBTTypesLongArrayClosure2 : Function2<CompoundTag, String?, LongArray> by CompoundTag::m_128467_
