/*
 * Wraps a CompoundTag with typed get and set calls keyed by name, wrapping nested lists and
 * compounds so scripts can walk and edit a tag tree. Getters read through the CompoundTag, which
 * gives zero, false, an empty string, array or tag when a key is absent or holds another type.
 */
package com.teltavel.rsmc.scripting

import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.Tag

@Suppress("UNUSED")
class NBTWrapper(val nbt : CompoundTag) {

    /**
     * Starts from a new empty CompoundTag.
     */
    constructor() : this(CompoundTag())

    val size : Int
        get() = nbt.size()

    /**
     * Copies the key set into a new list, so later puts or removes do not change a list already
     * returned.
     */
    val keys : List<String>
        get() = nbt.allKeys.toList()

    fun remove(key : String) {
        nbt.remove(key)
    }

    fun hasKey(key : String) : Boolean {
        // True for a key holding a tag of any type.
        return nbt.contains(key)
    }

    fun getBoolean(key : String) : Boolean {
        return nbt.getBoolean(key)
    }

    fun setBoolean(key : String, value : Boolean) {
        nbt.putBoolean(key, value)
    }

    fun getByte(key : String) : Byte {
        return nbt.getByte(key)
    }

    fun setByte(key : String, value : Byte) {
        nbt.putByte(key, value)
    }

    fun getShort(key : String) : Short {
        return nbt.getShort(key)
    }

    fun setShort(key : String, value : Short) {
        nbt.putShort(key, value)
    }

    fun getInteger(key : String) : Int {
        return nbt.getInt(key)
    }

    fun setInteger(key : String, value : Int) {
        nbt.putInt(key, value)
    }

    fun getLong(key : String) : Long {
        return nbt.getLong(key)
    }

    fun setLong(key : String, value : Long) {
        nbt.putLong(key, value)
    }

    fun getDouble(key : String) : Double {
        return nbt.getDouble(key)
    }

    fun setDouble(key : String, value : Double) {
        nbt.putDouble(key, value)
    }

    fun getFloat(key : String) : Float {
        return nbt.getFloat(key)
    }

    fun setFloat(key : String, value : Float) {
        nbt.putFloat(key, value)
    }

    fun getByteArray(key : String) = nbt.getByteArray(key)

    fun setByteArray(key : String, value : ByteArray) {
        nbt.putByteArray(key, value)
    }

    fun getIntArray(key : String) = nbt.getIntArray(key)

    fun setIntArray(key : String, value : IntArray) {
        nbt.putIntArray(key, value)
    }

    fun getString(key : String) = nbt.getString(key)

    fun setString(key : String, value : String) {
        nbt.putString(key, value)
    }

    /**
     * type is the numeric tag id of the wanted elements; a list under the key with another element
     * type comes back empty.
     */
    fun getList(key : String, type : Int) : NBTListWrapper {
        return NBTListWrapper(nbt.getList(key, type))
    }

    /**
     * Returns the tag the key held before, or null if it was unset.
     */
    fun setList(key : String, value : NBTListWrapper) : Tag? {
        return nbt.put(key, value.list)
    }

    fun getCompound(key : String) : NBTWrapper {
        return NBTWrapper(nbt.getCompound(key))
    }

    fun setCompound(key : String, value : NBTWrapper) : Tag? {
        return nbt.put(key, value.nbt)
    }

    /**
     * CompoundTag.copy copies nested tags too, so edits to the copy leave this tag unchanged.
     */
    fun copy() : NBTWrapper {
        return NBTWrapper(nbt.copy())
    }

}
