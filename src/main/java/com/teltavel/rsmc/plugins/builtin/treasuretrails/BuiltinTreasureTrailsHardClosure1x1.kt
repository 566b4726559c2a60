package com.teltavel.rsmc.plugins.builtin.treasuretrails

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.item.Items
import net.minecraft.world.item.enchantment.Enchantments

internal class BuiltinTreasureTrailsHardClosure1x1 internal constructor(private val trails: BuiltinTreasureTrails) :
    Function1<DropTables.Builder, Unit> {
  override operator fun invoke(it: DropTables.Builder): Unit {
    val generateTables = it
    generateTables.weighted("tt.amulet.emerald", 1F)
    generateTables.weighted("tt.amulet.ruby", 1F)
    trails.bowsAndStaves(generateTables, ItemLibrary.Wood.yew)
    trails.ammo(generateTables, ItemLibrary.Metal.mithril)
    trails.elementalRunes(generateTables, 30, 60)
    trails.notepaper(generateTables, 50, 100)
    listOf(ItemLibrary.Rune.law, ItemLibrary.Rune.death).forEach {
      generateTables.weighted(it.rune.drops(10, 20), 1F)
    }
    generateTables.weighted(Items.f_42741_.stack.also { it.m_41663_(Enchantments.f_44986_, 1) }, 1F)
    generateTables.weighted("tt.blessings", 1F)
    generateTables.weighted("tt.godPages", 1F)
  }
}
