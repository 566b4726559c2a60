/*
 * Wraps a CompoundTag method taking a key and String as a three-argument function.
 */
package com.teltavel.rsmc.util


import net.minecraft.nbt.CompoundTag

internal object NBTTypesStringClosure : Function3<CompoundTag, String?, String?, Unit> by CompoundTag::m_128359_
