/*
 * Wraps a ListTag so scripts can read, append and remove elements by index, turning plain numbers
 * and strings into tags on add and wrapping nested lists or compounds on get.
 */
package com.teltavel.rsmc.scripting

import net.minecraft.nbt.DoubleTag
import net.minecraft.nbt.FloatTag
import net.minecraft.nbt.IntTag
import net.minecraft.nbt.ListTag
import net.minecraft.nbt.ShortTag
import net.minecraft.nbt.StringTag

@Suppress("UNUSED")
class NBTListWrapper(val list : ListTag) {

    /**
     * Starts from a new empty ListTag.
     */
    constructor() : this(ListTag())

    fun clear() {
        list.clear()
    }

    fun remove(index : Int) {
        // removeAt throws for an index outside 0 until size.
        list.removeAt(index)
    }

    fun size() : Int = list.size

    val isEmpty : Boolean
        get() = list.isEmpty()

    fun getCompound(i : Int) : NBTWrapper {
        return NBTWrapper(list.getCompound(i))
    }

    /**
     * Returns the ListTag's answer, which is false when it refuses a tag whose type differs from
     * the elements it already holds.
     */
    fun add(tag : NBTWrapper) : Boolean {
        return list.add(tag.nbt)
    }

    fun getList(i : Int) : NBTListWrapper {
        return NBTListWrapper(list.getList(i))
    }

    fun add(tag : NBTListWrapper) : Boolean {
        return list.add(tag.list)
    }

    /**
     * These typed getters return 0 when the index is out of range or the element there has another
     * type.
     */
    fun getShort(i : Int) : Short {
        return list.getShort(i)
    }

    fun add(tag : Short) : Boolean {
        return list.add(ShortTag.valueOf(tag))
    }

    fun getInt(i : Int) : Int {
        return list.getInt(i)
    }

    fun add(tag : Int) : Boolean {
        return list.add(IntTag.valueOf(tag))
    }

    fun getDouble(i : Int) : Double {
        return list.getDouble(i)
    }

    fun add(tag : Double) : Boolean {
        return list.add(DoubleTag.valueOf(tag))
    }

    fun getFloat(i : Int) : Float {
        return list.getFloat(i)
    }

    fun add(tag : Float) : Boolean {
        return list.add(FloatTag.valueOf(tag))
    }

    fun getString(i : Int) : String {
        return list.getString(i)
    }

    fun add(tag : String) : Boolean {
        return list.add(StringTag.valueOf(tag))
    }

}
