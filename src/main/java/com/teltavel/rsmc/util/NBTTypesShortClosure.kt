/*
 * Wraps a CompoundTag method taking a key and Short as a three-argument function.
 */
package com.teltavel.rsmc.util


import net.minecraft.nbt.CompoundTag

internal object NBTTypesShortClosure : Function3<CompoundTag, String?, Short, Unit> by CompoundTag::m_128376_
