/*
 * Wraps a CompoundTag method taking a key and Long as a three-argument function.
 */
package com.teltavel.rsmc.util


import net.minecraft.nbt.CompoundTag

internal object NBTTypesLongClosure : Function3<CompoundTag, String?, Long, Unit> by CompoundTag::m_128356_
