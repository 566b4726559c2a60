/*
 * Base for one keyed value that saves itself into a tag and loads itself from it.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.util.NBTType

import net.minecraft.nbt.CompoundTag

abstract class NbtProp<T>(val key: String, val type: NBTType<T>) {
    abstract fun write(tag: CompoundTag)
    abstract fun read(tag: CompoundTag)
}
