/*
 * Fills a drop-table builder with another tier of treasure-trail entries, each weighted 1f. It
 * uses the same trails helpers with lower-grade wood and metals and smaller argument ranges.
 */
package com.teltavel.rsmc.plugins.builtin.treasuretrails

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.item.Items

internal class BuiltinTreasureTrailsMediumClosure1x1(private val trails: BuiltinTreasureTrails) : (DropTables.Builder) -> Unit {
    override fun invoke(generateTables: DropTables.Builder) {
        with(generateTables) {
            "tt.amulet.sapphire".weighted(1f)

            with(trails) { bowsAndStaves(ItemLibrary.Wood.maple) }
            // ammo is called once per metal, so each metal's entries are added separately to the
            // table.
            with(trails) { ammo(ItemLibrary.Metal.steel) }
            with(trails) { ammo(ItemLibrary.Metal.black) }
            with(trails) { ammo(ItemLibrary.Metal.white) }

            with(trails) { elementalRunes(25, 50) }
            with(trails) { notepaper(25, 50) }

            // forEach gives each listed rune its own 10 to 20 drop entry rather than one shared
            // entry.
            listOf(
                ItemLibrary.Rune.astral, ItemLibrary.Rune.nature
            ).forEach { it.rune.drops(10, 20).weighted(1f) }

            // The plain item is weighted here, with no extra step applied to it.
            Items.f_42741_.weighted(1f)
            "tt.blessings".weighted(1f)
            "tt.godPages".weighted(1f)
        }
    }
}
