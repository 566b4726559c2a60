package com.teltavel.rsmc.plugins.builtin.treasuretrails

import net.minecraft.nbt.CompoundTag

// Names the reward casket after the difficulty
internal class BuiltinTreasureTrailsDifficultyClosure2x1 internal constructor(private val name: String) : (CompoundTag) -> Unit {
  override operator fun invoke(tag: CompoundTag) {
    tag.m_128359_("casket", name)
  }
}
