/*
 * Wraps a CompoundTag method taking a key and UUID as a three-argument function.
 */
package com.teltavel.rsmc.util

import java.util.UUID


import net.minecraft.nbt.CompoundTag

internal object NBTTypesUuidClosure : Function3<CompoundTag, String?, UUID?, Unit> by CompoundTag::m_128362_
