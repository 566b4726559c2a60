package com.teltavel.rsmc.plugins.builtin.treasuretrails

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary

internal class BuiltinTreasureTrailsEasyClosure1x1 internal constructor(private val trails: BuiltinTreasureTrails) :
    Function1<DropTables.Builder, Unit> {
  override operator fun invoke(it: DropTables.Builder): Unit {
    val generateTables = it
    generateTables.weighted("tt.amulet.topaz", 1F)
    trails.bows(generateTables, ItemLibrary.Wood.willow)
    trails.staves(generateTables, ItemLibrary.Wood.willow)
    trails.ammo(generateTables, ItemLibrary.Metal.iron)
    trails.elementalRunes(generateTables, 20, 40)
    trails.notepaper(generateTables, 10, 20)
    listOf(ItemLibrary.Rune.chaos, ItemLibrary.Rune.cosmic).forEach {
      generateTables.weighted(it.rune.drops(10, 20), 1F)
    }
    generateTables.weighted("tt.blessings", 1F)
    generateTables.weighted("tt.godPages", 1F)
  }
}
