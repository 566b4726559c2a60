package com.teltavel.rsmc.util

import java.util.UUID

import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.ListTag
import net.minecraft.nbt.NbtUtils
import net.minecraft.nbt.StringTag
import net.minecraft.nbt.Tag

/**
 * Common Forge NBT types.
 */
object NBTTypes {
  /**
   * 1 byte, -128 to 127
   */
  val byte = NBTType(CompoundTag::m_128344_, CompoundTag::m_128445_)

  /**
   * 2 bytes, -32768 to 32767
   */
  val short = NBTType(CompoundTag::putShort, CompoundTag::getShort)

  /**
   * 4 bytes, -2147483648 to 2147483647
   */
  val int = NBTType(CompoundTag::m_128405_, CompoundTag::m_128451_)

  /**
   * 8 bytes, -9223372036854775808 to 9223372036854775807
   */
  val long = NBTType(CompoundTag::putLong, CompoundTag::getLong)

  val float = NBTType(CompoundTag::m_128350_, CompoundTag::m_128457_)

  /**
   * 8 bytes, 64 bits, 15-17 significant digits
   */
  val double = NBTType(CompoundTag::m_128347_, CompoundTag::m_128459_)

  val string = NBTType(CompoundTag::putString, CompoundTag::getString)

  val byteArray = NBTType(CompoundTag::m_128382_, CompoundTag::m_128463_)

  val intArray = NBTType(CompoundTag::m_128385_, CompoundTag::getIntArray)

  val longArray = NBTType(CompoundTag::putLongArray, CompoundTag::getLongArray)

  val compound = NBTType(CompoundTag::m_128365_, CompoundTag::m_128469_)

  val stringList = NBTType(
    setter = { key: String, list: List<String> ->
      put(key, list.map(StringTag::valueOf).toCollection(ListTag()))
    },
    getter = { key ->
      val tag = getList(key, Tag.TAG_STRING.toInt())

      (0 until tag.size).map { tag.getString(it) }
    },
  )

  val compoundList = NBTType(
    setter = { key: String, list: List<CompoundTag> ->
      m_128365_(key, list.toCompoundListTag())
    },
    getter = { key ->
      val tag = m_128437_(key, Tag.TAG_COMPOUND.toInt())

      tag.toCompoundList()
    },
  )

  val uuid = NBTType(CompoundTag::putUUID, CompoundTag::getUUID)

  val legacyUUID = NBTType(
    { key: String, uuid: UUID ->
      putLong(key, uuid.leastSignificantBits)

      putLong("${key}L", uuid.mostSignificantBits)
    },
    { key ->
      UUID(getLong("${key}L"), getLong(key))
    },
  )

  val blockState = NBTType(
    { key: String, state ->
      m_128365_(key, NbtUtils.m_129202_(state))
    },
    { key ->
      NbtUtils.m_129241_(m_128469_(key))
    },
  )
}
