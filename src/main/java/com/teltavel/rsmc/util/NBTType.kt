/*
 * Wraps a paired write and read function for one value type, so callers store and fetch typed
 * CompoundTag entries by key.
 */
package com.teltavel.rsmc.util

import net.minecraft.nbt.CompoundTag

class NBTType<T>
    (
    val write: (CompoundTag, String, T) -> Unit,
    val read: (CompoundTag, String) -> T
) {

    fun getOrNull(tag: CompoundTag, key: String): T? {
        if (tag.m_128441_(key)) {
            return this.read(tag, key)
        } else {
            return null
        }
    }

    /**
     * If tag.m_128441_(key) is false, the block's value is written and returned, so later calls
     * read it back.
     */
    inline fun getOrPut(tag: CompoundTag, key: String, block: () -> T): T {
        if (!tag.m_128441_(key)) {
            val value = block()
            write(tag, key, value)
            return value
        }
        return read(tag, key)
    }

    /**
     * A null block result is not written, so the next call runs the block again.
     */
    inline fun tryGetOrPut(tag: CompoundTag, key: String, block: () -> T): T? {
        if (!tag.m_128441_(key)) {
            val value = block()
            if (value != null) {
                write(tag, key, value)
                return value
            }
            return null
        }
        return read(tag, key)
    }

    fun overwrite(tag: CompoundTag, key: String, value: T) {
        write(tag, key, value)
    }

}
