/*
 * Wraps a CompoundTag method taking a key and LongArray as a three-argument function.
 */
package com.teltavel.rsmc.util


import net.minecraft.nbt.CompoundTag

internal object NBTTypesLongArrayClosure : Function3<CompoundTag, String?, LongArray?, Unit> by CompoundTag::m_128388_
