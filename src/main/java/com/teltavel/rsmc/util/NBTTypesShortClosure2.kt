/*
 * Exposes a CompoundTag method taking a key and returning a Short as a function.
 */
package com.teltavel.rsmc.util


import net.minecraft.nbt.CompoundTag

internal object NBTTypesShortClosure2 : Function2<CompoundTag, String?, Short> by CompoundTag::m_128448_
