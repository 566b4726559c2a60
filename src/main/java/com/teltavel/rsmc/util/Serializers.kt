package com.teltavel.rsmc.util

import net.minecraft.nbt.CompoundTag

// Writes plain values (numbers, strings, arrays, lists, maps) into a compound as tags and reads them back
internal object Serializers {
    private val plain = NBTSerializer({ it.value }, { it.inbt })

    fun write(tag: CompoundTag, name: String, value: Any) {
        plain.write(value)?.let { tag.put(name, it) }
    }

    fun read(tag: CompoundTag, name: String): Any? = tag.get(name)?.let { plain.read(it) }
}
