package com.teltavel.rsmc.plugins.builtin.treasuretrails

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.item.Items
import net.minecraft.world.item.enchantment.Enchantments

internal class BuiltinTreasureTrailsMasterClosure1x1(private val trails: BuiltinTreasureTrails) : (DropTables.Builder) -> Unit {
    override fun invoke(generateTables: DropTables.Builder) {
        with(generateTables) {
            weighted("tt.amulet.dragonstone", 1f)

            trails.bowsAndStaves(this, ItemLibrary.Wood.elder)
            trails.ammo(this, ItemLibrary.Metal.rune)

            trails.elementalRunes(this, 75, 150)
            trails.notepaper(this, 250, 500)
            weighted(drops(ItemLibrary.Rune.infinity.rune, 10, 20), 1f)

            weighted(getStack(Items.f_42741_).also { it.m_41663_(Enchantments.f_44986_, 3) }, 1f)
            weighted("tt.blessings", 1f)
            weighted("tt.godPages", 1f)
        }
    }
}
