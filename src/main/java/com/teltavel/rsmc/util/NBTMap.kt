/*
 * Presents a CompoundTag as a mutable map from key to unwrapped value. Reads and writes go
 * straight through to the wrapped tag, so changes show on both sides.
 */
package com.teltavel.rsmc.util

import net.minecraft.nbt.CompoundTag

class NBTMap(private val nbt: CompoundTag) : MutableMap<String, Any?> {
    override val size: Int
        get() = nbt.size()

    override fun containsKey(key: String): Boolean {
        return nbt.contains(key)
    }

    override fun containsValue(value: Any?): Boolean {
        return false
    }

    override fun get(key: String): Any? {
        // A missing key yields null; a present tag is unwrapped through its value extension.
        return nbt.get(key)?.let { it.value }
    }

    override fun isEmpty(): Boolean {
        return nbt.isEmpty
    }

    override val entries: MutableSet<MutableMap.MutableEntry<String, Any?>>
        get() = throw UnsupportedOperationException()

    override val keys: MutableSet<String>
        get() = nbt.allKeys

    override val values: MutableCollection<Any?>
        get() = throw UnsupportedOperationException()

    override fun clear() {
        // Copy the keys first; allKeys is a live view of the tag
        nbt.allKeys.toList().forEach {
            nbt.remove(it)
        }
    }

    override fun put(key: String, value: Any?): Any? {
        // If the value has no tag form, nothing is stored and null is returned. Otherwise the
        // result is the unwrapped value of the tag that this put replaced.
        return value.inbt?.let { nbt.put(key, it).value }
    }

    override fun putAll(from: Map<out String, Any?>) {
        // Each entry goes through put, so entries whose values cannot be converted are skipped
        // without error.
        from.entries.forEach {
            put(it.key, it.value)
        }
    }

    override fun remove(key: String): Any? {
        val value = nbt.get(key).value
        nbt.remove(key)
        return value
    }
}
