package com.teltavel.rsmc.plugins.builtin.treasuretrails

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary

internal class BuiltinTreasureTrailsBeginnerClosure1x1 internal constructor(private val trails: BuiltinTreasureTrails) :
    Function1<DropTables.Builder, Unit> {
  override operator fun invoke(it: DropTables.Builder): Unit {
    val generateTables = it
    generateTables.weighted("tt.amulet.opal", 1F)
    listOf(ItemLibrary.Wood.common, ItemLibrary.Wood.oak).forEach {
      trails.bowsAndStaves(generateTables, it)
    }
    trails.ammo(generateTables, ItemLibrary.Metal.bronze)
    trails.elementalRunes(generateTables, 15, 30)
    trails.notepaper(generateTables, 5, 10)
    listOf(ItemLibrary.Rune.mind, ItemLibrary.Rune.body).forEach {
      generateTables.weighted(it.rune.drops(10, 20), 1F)
    }
  }
}
