/*
 * Exposes a CompoundTag method taking a key and returning a String as a function.
 */
package com.teltavel.rsmc.util


import net.minecraft.nbt.CompoundTag

internal object NBTTypesStringClosure2 : Function2<CompoundTag, String?, String> by CompoundTag::m_128461_
