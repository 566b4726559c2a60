package com.teltavel.rsmc.plugins.builtin.treasuretrails

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.item.Items
import net.minecraft.world.item.enchantment.Enchantments

internal class BuiltinTreasureTrailsEliteClosure1x1 internal constructor(private val trails: BuiltinTreasureTrails) :
    Function1<DropTables.Builder, Unit> {
  override operator fun invoke(it: DropTables.Builder): Unit {
    val generateTables = it
    generateTables.weighted("tt.amulet.diamond", 1F)
    trails.bowsAndStaves(generateTables, ItemLibrary.Wood.magic)
    trails.ammo(generateTables, ItemLibrary.Metal.adamant)
    trails.elementalRunes(generateTables, 50, 100)
    trails.notepaper(generateTables, 100, 250)
    listOf(ItemLibrary.Rune.blood, ItemLibrary.Rune.soul).forEach {
      generateTables.weighted(it.rune.drops(10, 20), 1F)
    }
    generateTables.weighted(Items.f_42741_.stack.also { it.m_41663_(Enchantments.f_44986_, 2) }, 1F)
    generateTables.weighted("tt.blessings", 1F)
    generateTables.weighted("tt.godPages", 1F)
  }
}
