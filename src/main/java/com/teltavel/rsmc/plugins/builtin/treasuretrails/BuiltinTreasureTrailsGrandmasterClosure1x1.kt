/*
 * Fills a grandmaster clue reward builder with an onyx amulet, shadowbark bows and staves, dragon
 * ammo, notepaper 500–1000, a vanilla item, blessings and god pages. Unlike the lower tiers here,
 * it adds no elemental or other rune entries.
 */
package com.teltavel.rsmc.plugins.builtin.treasuretrails

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.item.unbreakable
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.item.Items

internal class BuiltinTreasureTrailsGrandmasterClosure1x1 internal constructor(private val trails: BuiltinTreasureTrails) :
    Function1<DropTables.Builder, Unit> {
  override operator fun invoke(it: DropTables.Builder): Unit {
    val generateTables = it
    with(generateTables) { "tt.amulet.onyx".weighted(1F) }
    with(trails) { generateTables.bowsAndStaves(ItemLibrary.Wood.shadowbark) }
    with(trails) { generateTables.ammo(ItemLibrary.Metal.dragon) }
    with(trails) { generateTables.notepaper(500, 1000) }
    // The vanilla item goes through the unbreakable extension before it is weighted.
    with(generateTables) { Items.f_42741_.unbreakable.weighted(1F) }
    with(generateTables) { "tt.blessings".weighted(1F) }
    with(generateTables) { "tt.godPages".weighted(1F) }
  }
}
