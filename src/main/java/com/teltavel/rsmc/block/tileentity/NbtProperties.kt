/*
 * Creates keyed properties, keeps each one in the order it was made, and saves or loads all of
 * them together through one tag.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.util.NBTType

import net.minecraft.nbt.CompoundTag

class NbtProperties {
    private val props = mutableListOf<NbtProp<*>>()

    /**
     * Every call registers a new property, even for a key already used; on write the later one
     * then writes that key last.
     */
    fun <T> get(key: String, value: T, type: NBTType<T>)
        : NonNullNbtProp<T> = NonNullNbtProp(key, type, value).also(props::add)

    fun <T> get(key: String, value: T, write: (CompoundTag, String, T) -> Unit, read: (CompoundTag, String) -> T)
            : NonNullNbtProp<T> = get(key, value, NBTType(write, read))

    fun <T> getNullable(key: String, value: T?, type: NBTType<T>)
            : NullableNbtProp<T> = NullableNbtProp(key, type, value).also(props::add)

    /**
     * Same as above but built from receiver-style lambdas; the initial value here is typed
     * non-null.
     */
    fun <T> getNullable(key: String, value: T, write: CompoundTag.(String, T) -> Unit, read: CompoundTag.(String) -> T)
            : NullableNbtProp<T> = getNullable(key, value, NBTType(write, read))

    fun write(tag: CompoundTag) = props.forEach { it.write(tag) }
    fun read(tag: CompoundTag) = props.forEach { it.read(tag) }
}
