/*
 * Moves data between Kotlin maps, lists and plain values and Minecraft's CompoundTag and ListTag.
 * Maps are written entry by entry through putGeneric into Serializers.write, and read key by key
 * through getGeneric from Serializers.read; putMap and getMap nest that under a single child
 * compound. The OrNull getters check the stored tag's class and give null on absence or type
 * mismatch. The IfAbsent and getOrPut helpers run their lambda only when the key is missing, so an
 * existing entry of any type is kept. The remaining helpers convert string or compound lists and
 * turn tags into plain values and back.
 */
package com.teltavel.rsmc.util

import net.minecraft.nbt.ByteArrayTag
import net.minecraft.nbt.ByteTag
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.DoubleTag
import net.minecraft.nbt.EndTag
import net.minecraft.nbt.FloatTag
import net.minecraft.nbt.IntArrayTag
import net.minecraft.nbt.IntTag
import net.minecraft.nbt.ListTag
import net.minecraft.nbt.LongArrayTag
import net.minecraft.nbt.LongTag
import net.minecraft.nbt.NumericTag
import net.minecraft.nbt.ShortTag
import net.minecraft.nbt.StringTag
import net.minecraft.nbt.Tag

private inline fun <T> Map<String, T>.write(nbt: CompoundTag, writer: (CompoundTag, String, T) -> Unit) {
    forEach { (key, value) ->
        writer(nbt, key, value)
    }
}

/**
 * Keys come from the tag, so receiver entries with the same key are replaced and all other entries
 * are kept.
 */
private inline fun <T> MutableMap<String, T>.read(nbt: CompoundTag, reader: (CompoundTag, String) -> T) {
    nbt.allKeys.forEach { key ->
        put(key, reader(nbt, key))
    }
}

fun Map<String, Any?>.writeToNBT(nbt: CompoundTag) {
    // The ::invoke reference adapts the private extension to the (CompoundTag, String, T) shape
    // that write expects.
    write(nbt, CompoundTag::putGeneric::invoke)
}

fun MutableMap<String, Any?>.readFromNBT(nbt: CompoundTag) {
    read(nbt, CompoundTag::getGeneric::invoke)
}

fun CompoundTag.putMap(key: String, map: Map<String, Any?>) {
    val tag = CompoundTag()
    map.writeToNBT(tag)
    put(key, tag)
}

/**
 * A new HashMap is built on each call and filled through readFromNBT from whatever getCompound
 * returns for the key.
 */
fun CompoundTag.getMap(key: String): MutableMap<String, Any?> {
    val ret = HashMap<String, Any?>()
    val tag = getCompound(key)
    ret.readFromNBT(tag)
    return ret
}

// Null values are skipped rather than written.
private fun CompoundTag.putGeneric(name: String, value: Any?) {
    if (value == null) return

    Serializers.write(this, name, value)
}

private fun CompoundTag.getGeneric(name: String): Any? {
    return Serializers.read(this, name)
}

/**
 * Any numeric tag is accepted and narrowed, so an IntTag holding 300 read here gives the byte 44.
 */
fun CompoundTag.getByteOrNull(key: String): Byte? = (get(key) as? NumericTag)?.asByte

fun CompoundTag.getShortOrNull(key: String): Short? = (get(key) as? NumericTag)?.asShort

fun CompoundTag.getIntOrNull(key: String): Int? = (get(key) as? NumericTag)?.asInt

fun CompoundTag.getLongOrNull(key: String): Long? = (get(key) as? NumericTag)?.asLong

fun CompoundTag.getFloatOrNull(key: String): Float? = (get(key) as? NumericTag)?.asFloat

fun CompoundTag.getDoubleOrNull(key: String): Double? = (get(key) as? NumericTag)?.asDouble

/**
 * A number stored under the key gives null here, not its text.
 */
fun CompoundTag.getStringOrNull(key: String): String? = (get(key) as? StringTag)?.asString

/**
 * These give the tag object, not the underlying array.
 */
fun CompoundTag.getByteArrayOrNull(key: String): ByteArrayTag? = get(key) as? ByteArrayTag

fun CompoundTag.getIntArrayOrNull(key: String): IntArrayTag? = get(key) as? IntArrayTag

fun CompoundTag.getLongArrayOrNull(key: String): LongArrayTag? = get(key) as? LongArrayTag

fun CompoundTag.getCompoundOrNull(key: String): CompoundTag? = get(key) as? CompoundTag

fun CompoundTag.getListOrNull(key: String): ListTag? = get(key) as? ListTag

/**
 * Any nonzero byte is true, but narrowing comes first, so an IntTag of 256 becomes byte 0 and
 * reads false.
 */
fun CompoundTag.getBooleanOrNull(key: String): Boolean? = getByteOrNull(key)?.let { it != 0.toByte() }

/**
 * A key holding a non-compound tag gets null from getCompoundOrNull and is replaced by an empty
 * compound. The returned tag is the stored instance, so edits to it show up in the parent.
 */
fun CompoundTag.getOrPutTag(key: String): CompoundTag {
    val existing = getCompoundOrNull(key)
    if (existing != null) return existing

    val tag = CompoundTag()
    put(key, tag)
    return tag
}

/**
 * contains matches a key of any tag type, so a key holding a string still blocks this byte write.
 */
inline fun CompoundTag.putByteIfAbsent(key: String, block: () -> Byte) {
    if(!contains(key))
        putByte(key, block())
}

inline fun CompoundTag.putShortIfAbsent(key: String, block: () -> Short) {
    if(!contains(key))
        putShort(key, block())
}

inline fun CompoundTag.putIntIfAbsent(key: String, block: () -> Int) {
    if(!contains(key))
        putInt(key, block())
}

/**
 * An existing key is read with getInt, so a non-int entry yields whatever getInt produces for it.
 */
inline fun CompoundTag.getOrPutInt(key: String, block: () -> Int): Int {
    if(!contains(key)) {
        val value = block()
        putInt(key, value)
        return value
    }

    return getInt(key)
}

/**
 * The caller supplies the accessor pair, for example CompoundTag::getString with
 * CompoundTag::putString.
 */
inline fun <T> CompoundTag.getOrPut(key: String, get: (String) -> T, put: (String, T) -> Unit, block: () -> T): T {
    return if(!contains(key)) {
        val value = block()
        put(key, value)
        value
    } else get(key)
}

inline fun CompoundTag.putLongIfAbsent(key: String, block: () -> Long) {
    if(!contains(key))
        putLong(key, block())
}

inline fun CompoundTag.putFloatIfAbsent(key: String, block: () -> Float) {
    if(!contains(key))
        putFloat(key, block())
}

inline fun CompoundTag.putDoubleIfAbsent(key: String, block: () -> Double) {
    if(!contains(key))
        putDouble(key, block())
}

inline fun CompoundTag.putStringIfAbsent(key: String, block: () -> String) {
    if(!contains(key))
        putString(key, block())
}

/**
 * A null from block writes nothing, so block runs again on the next call for that key.
 */
inline fun CompoundTag.tryGetOrPutString(key: String, block: () -> String?): String? =
    if(!contains(key)) {
        val value = block()
        if(value != null) {
            putString(key, value)
            value
        } else null
    } else getString(key)

inline fun CompoundTag.putIfAbsent(key: String, block: () -> Tag) {
    if(!contains(key))
        put(key, block())
}

inline fun <T: Any?> CompoundTag.getOrPut(
    type: NBTType<T>,
    key: String,
    block: () -> T
): T {
    return if(!contains(key)) {
        // Unlike tryGetOrPut, a null from block is still handed to type.write.
        val value = block()
        type.write(this, key, value)
        value
    } else type.read(this, key)
}

inline fun <T: Any?> CompoundTag.tryGetOrPut(
    type: NBTType<T>,
    key: String,
    block: () -> T?,
): T? = if(!contains(key)) {
        val value = block()
        if (value != null) {
            type.write(this, key, value)
            value
        } else null
    } else type.read(this, key)


fun <T: Any?> CompoundTag.overwrite(
    type: NBTType<T>,
    key: String,
    value: T
) = type.overwrite(this, key, value)


fun <T: Any?> CompoundTag.getOrNull(type: NBTType<T>, key: String): T? = type.getOrNull(this, key)



/**
 * Non-string elements are dropped, so the result can be shorter than the tag.
 */
fun ListTag.toStringList(): List<String> = mapNotNull { (it as? StringTag)?.asString }

fun List<String>.toStringListTag(): ListTag {
    val tag = ListTag()
    forEach { tag.add(StringTag.valueOf(it)) }
    return tag
}

fun List<CompoundTag>.toCompoundListTag(): ListTag {
    val tag = ListTag()
    forEach { tag.add(it) }
    return tag
}

/**
 * Elements keep their order, and toList with a matching read turns the tag back into a list.
 */
fun <T> List<T>.toListTag(write: (T) -> CompoundTag): ListTag {
    return map(write).toCompoundListTag()
}

/**
 * Non-compound elements are skipped, not converted.
 */
fun ListTag.toCompoundList(): List<CompoundTag> = mapNotNull { it as? CompoundTag }

fun <T> ListTag.toList(read: (CompoundTag) -> T): List<T> {
    return toCompoundList().map(read)
}

/**
 * Only the tag's class matters, so an IntTag holding 5 gives 0. List and compound tags give new
 * empty tags.
 */
val Tag.defaultValue: Any?
    get() = when(this) {
        is EndTag -> null
        is ByteTag -> 0.toByte()
        is ShortTag -> 0.toShort()
        is IntTag -> 0
        is LongTag -> 0.toLong()
        is FloatTag -> 0f
        is DoubleTag -> 0.0
        is ByteArrayTag -> ByteArray(0)
        is StringTag -> ""
        is ListTag -> ListTag()
        is CompoundTag -> CompoundTag()
        is IntArrayTag -> IntArray(0)
        is LongArrayTag -> LongArray(0)
        else -> {
            null
        }
    }

/**
 * List and compound tags are passed whole to NBTList and NBTMap instead of being converted element
 * by element. A null receiver falls through to else.
 */
val Tag?.value: Any?
    get() = when(this) {
        is EndTag -> null
        is ByteTag -> asByte
        is ShortTag -> asShort
        is IntTag -> asInt
        is LongTag -> asLong
        is FloatTag -> asFloat
        is DoubleTag -> asDouble
        is ByteArrayTag -> asByteArray
        is StringTag -> asString
        is ListTag -> NBTList(this)
        is CompoundTag -> NBTMap(this)
        is IntArrayTag -> asIntArray
        is LongArrayTag -> asLongArray
        else -> {
            null
        }
    }

// Converts a plain value into the matching tag; unsupported values give null.
@Suppress("UNCHECKED_CAST")
val Any?.inbt: Tag?
    get() = when (this) {
        is Byte -> ByteTag.valueOf(this)
        is Short -> ShortTag.valueOf(this)
        is Int -> IntTag.valueOf(this)
        is Long -> LongTag.valueOf(this)
        is Float -> FloatTag.valueOf(this)
        is Double -> DoubleTag.valueOf(this)
        is ByteArray -> ByteArrayTag(this)
        is String -> StringTag.valueOf(this)
        is List<*> -> {
            val ret = ListTag()
            // Elements with no tag form are dropped, so a list of 1, an Object and 2 gives a
            // two-element ListTag.
            mapNotNull { it.inbt }.forEach { ret.add(it) }
            ret
        }
        is Map<*, *> -> {
            // Nested map values go through writeToNBT and Serializers, not through inbt.
            val ret = CompoundTag()
            (this as Map<String, Any?>).writeToNBT(ret)
            ret
        }
        is IntArray -> IntArrayTag(this)
        is LongArray -> LongArrayTag(this)
        else -> null
    }
