/*
 * Exposes a CompoundTag method taking a key and returning a UUID as a function.
 */
package com.teltavel.rsmc.util

import java.util.UUID


import net.minecraft.nbt.CompoundTag

internal object NBTTypesUuidClosure2 : Function2<CompoundTag, String?, UUID> by CompoundTag::m_128342_
