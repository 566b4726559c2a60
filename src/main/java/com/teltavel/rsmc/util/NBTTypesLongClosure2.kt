/*
 * Exposes a CompoundTag method taking a key and returning a Long as a function.
 */
package com.teltavel.rsmc.util


import net.minecraft.nbt.CompoundTag

internal object NBTTypesLongClosure2 : Function2<CompoundTag, String?, Long> by CompoundTag::m_128454_
