package com.teltavel.rsmc.util

import kotlin.jvm.functions.Function2

import net.minecraft.nbt.CompoundTag

internal object NBTTypesStringClosure2 : Function2<CompoundTag, String?, String> by CompoundTag::m_128461_
