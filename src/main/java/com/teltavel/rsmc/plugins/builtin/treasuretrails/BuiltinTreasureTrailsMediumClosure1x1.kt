package com.teltavel.rsmc.plugins.builtin.treasuretrails

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.item.Items

internal class BuiltinTreasureTrailsMediumClosure1x1(private val trails: BuiltinTreasureTrails) : (DropTables.Builder) -> Unit {
    override fun invoke(generateTables: DropTables.Builder) {
        with(generateTables) {
            weighted("tt.amulet.sapphire", 1f)

            trails.bowsAndStaves(this, ItemLibrary.Wood.maple)
            trails.ammo(this, ItemLibrary.Metal.steel)
            trails.ammo(this, ItemLibrary.Metal.black)
            trails.ammo(this, ItemLibrary.Metal.white)

            trails.elementalRunes(this, 25, 50)
            trails.notepaper(this, 25, 50)

            listOf(
                ItemLibrary.Rune.astral, ItemLibrary.Rune.nature
            ).forEach { weighted(drops(it.rune, 10, 20), 1f) }

            weighted(Items.f_42741_, 1f)
            weighted("tt.blessings", 1f)
            weighted("tt.godPages", 1f)
        }
    }
}
