/*
 * Fills an easy clue reward builder with a topaz amulet, willow bows and willow staves as two
 * separate calls, iron ammo, elemental runes 20–40, notepaper 10–20, chaos and cosmic runes 10–20,
 * and blessings and god pages entries.
 */
package com.teltavel.rsmc.plugins.builtin.treasuretrails

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary

internal class BuiltinTreasureTrailsEasyClosure1x1 internal constructor(private val trails: BuiltinTreasureTrails) :
    Function1<DropTables.Builder, Unit> {
  override operator fun invoke(it: DropTables.Builder): Unit {
    val generateTables = it
    with(generateTables) { "tt.amulet.topaz".weighted(1F) }
    with(trails) { generateTables.bows(ItemLibrary.Wood.willow) }
    with(trails) { generateTables.staves(ItemLibrary.Wood.willow) }
    with(trails) { generateTables.ammo(ItemLibrary.Metal.iron) }
    with(trails) { generateTables.elementalRunes(20, 40) }
    with(trails) { generateTables.notepaper(10, 20) }
    listOf(ItemLibrary.Rune.chaos, ItemLibrary.Rune.cosmic).forEach {
      // Inside forEach, it is the rune kit, so the builder is reached through generateTables, and
      // each rune gets its own entry of weight 1.
      with(generateTables) { it.rune.drops(10, 20).weighted(1F) }
    }
    with(generateTables) { "tt.blessings".weighted(1F) }
    with(generateTables) { "tt.godPages".weighted(1F) }
  }
}
