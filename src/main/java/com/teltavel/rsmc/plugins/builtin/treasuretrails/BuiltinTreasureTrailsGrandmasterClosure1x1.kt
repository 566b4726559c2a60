package com.teltavel.rsmc.plugins.builtin.treasuretrails

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.item.unbreakable
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.item.Items

internal class BuiltinTreasureTrailsGrandmasterClosure1x1 internal constructor(private val trails: BuiltinTreasureTrails) :
    Function1<DropTables.Builder, Unit> {
  override operator fun invoke(it: DropTables.Builder): Unit {
    val generateTables = it
    generateTables.weighted("tt.amulet.onyx", 1F)
    trails.bowsAndStaves(generateTables, ItemLibrary.Wood.shadowbark)
    trails.ammo(generateTables, ItemLibrary.Metal.dragon)
    trails.notepaper(generateTables, 500, 1000)
    generateTables.weighted(Items.f_42741_.unbreakable, 1F)
    generateTables.weighted("tt.blessings", 1F)
    generateTables.weighted("tt.godPages", 1F)
  }
}
