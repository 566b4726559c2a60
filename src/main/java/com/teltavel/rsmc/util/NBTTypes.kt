/*
 * Holds shared NBTType instances, each built from a write function and a read function for one
 * kind of value stored under a key in a CompoundTag. Callers use the same instance to write and to
 * read a value, so both sides agree on how it is stored.
 */
package com.teltavel.rsmc.util

import java.util.UUID

import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.ListTag
import net.minecraft.nbt.NbtUtils
import net.minecraft.nbt.StringTag
import net.minecraft.nbt.Tag
import net.minecraft.world.level.block.state.BlockState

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
  val short = NBTType(NBTTypesShortClosure, NBTTypesShortClosure2)

  /**
   * 4 bytes, -2147483648 to 2147483647
   */
  val int = NBTType(CompoundTag::m_128405_, CompoundTag::m_128451_)

  /**
   * 8 bytes, -9223372036854775808 to 9223372036854775807
   */
  val long = NBTType(NBTTypesLongClosure, NBTTypesLongClosure2)

  /**
   * 4 bytes, 32 bits, 6-9 significant digits
   */
  val float = NBTType(CompoundTag::m_128350_, CompoundTag::m_128457_)

  /**
   * 8 bytes, 64 bits, 15-17 significant digits
   */
  val double = NBTType(CompoundTag::m_128347_, CompoundTag::m_128459_)

  val string = NBTType(NBTTypesStringClosure, NBTTypesStringClosure2)

  val byteArray = NBTType(CompoundTag::m_128382_, CompoundTag::m_128463_)

  val intArray = NBTType(CompoundTag::m_128385_, NBTTypesIntArrayClosure2)

  val longArray = NBTType(NBTTypesLongArrayClosure, NBTTypesLongArrayClosure2)

  val compound = NBTType(CompoundTag::m_128365_, CompoundTag::m_128469_)

  val stringList = NBTType(NBTTypesStringListClosure, NBTTypesStringListClosure2)

  /**
   * Write turns the list into a list tag with toCompoundListTag and stores it under the key; read
   * fetches the tag by key and Tag.TAG_COMPOUND, then converts it back with toCompoundList.
   */
  val compoundList = NBTType(
    write = { nbt: CompoundTag, key: String, list: List<CompoundTag> ->
      nbt.m_128365_(key, list.toCompoundListTag())
    },
    read = { nbt, key ->
      val tag = nbt.m_128437_(key, Tag.TAG_COMPOUND.toInt())

      tag.toCompoundList()
    },
  )

  val uuid = NBTType(NBTTypesUuidClosure, NBTTypesUuidClosure2)

  /**
   * A separate pair of closures from uuid, so read a UUID with whichever instance wrote it.
   */
  val legacyUUID = NBTType(NBTTypesLegacyUUIDClosure, NBTTypesLegacyUUIDClosure2)

  /**
   * Write stores the tag NbtUtils builds from the state; read passes the compound under the key
   * back to NbtUtils.
   */
  val blockState = NBTType(
    { nbt: CompoundTag, key: String, state: BlockState ->
      nbt.m_128365_(key, NbtUtils.m_129202_(state))
    },
    { nbt, key ->
      NbtUtils.m_129241_(nbt.m_128469_(key))
    },
  )
}
