/*
 * A property whose value may be null and that can back a delegated Kotlin property, so the owner
 * reads and writes it like a plain field.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.util.NBTType

import net.minecraft.nbt.CompoundTag

import kotlin.reflect.KProperty

class NullableNbtProp<T>(key: String, type: NBTType<T>, private var value: T?): NbtProp<T>(key, type) {
    /**
     * A null value writes nothing, leaving that key in the tag untouched.
     */
    override fun write(tag: CompoundTag) = this.value?.let { type.write(tag, key, it) } ?: Unit
    /**
     * Loading always replaces the held value, even with null.
     */
    override fun read(tag: CompoundTag) { value = type.getOrNull(tag, key) }

    operator fun getValue(thisRef: Any?, prop: KProperty<*>) = value
    operator fun setValue(thisReg: Any?, prop: KProperty<*>, newValue: T?) { value = newValue }
}
