/*
 * Fills a beginner clue reward builder with an opal amulet, bows and staves for common and oak
 * wood, bronze ammo, elemental runes 15–30, notepaper 5–10, and mind and body runes 10–20 each,
 * every direct entry at weight 1.
 */
package com.teltavel.rsmc.plugins.builtin.treasuretrails

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary

internal class BuiltinTreasureTrailsBeginnerClosure1x1 internal constructor(private val trails: BuiltinTreasureTrails) :
    Function1<DropTables.Builder, Unit> {
  override operator fun invoke(it: DropTables.Builder): Unit {
    // Aliased because the forEach lambdas below rebind it to each wood or rune.
    val generateTables = it
    with(generateTables) { "tt.amulet.opal".weighted(1F) }
    listOf(ItemLibrary.Wood.common, ItemLibrary.Wood.oak).forEach {
      with(trails) { generateTables.bowsAndStaves(it) }
    }
    with(trails) { generateTables.ammo(ItemLibrary.Metal.bronze) }
    with(trails) { generateTables.elementalRunes(15, 30) }
    with(trails) { generateTables.notepaper(5, 10) }
    listOf(ItemLibrary.Rune.mind, ItemLibrary.Rune.body).forEach {
      with(generateTables) { it.rune.drops(10, 20).weighted(1F) }
    }
  }
}
