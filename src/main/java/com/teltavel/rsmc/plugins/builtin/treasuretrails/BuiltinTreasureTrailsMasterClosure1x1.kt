/*
 * Fills a drop-table builder with one tier of treasure-trail entries, all at weight 1f. Shared
 * groups come from helpers on the injected trails object, and the rest are added directly inside
 * the builder scope.
 */
package com.teltavel.rsmc.plugins.builtin.treasuretrails

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.item.Items
import net.minecraft.world.item.enchantment.Enchantments

internal class BuiltinTreasureTrailsMasterClosure1x1(private val trails: BuiltinTreasureTrails) : (DropTables.Builder) -> Unit {
    override fun invoke(generateTables: DropTables.Builder) {
        with(generateTables) {
            "tt.amulet.dragonstone".weighted(1f)

            // with(trails) nested inside with(generateTables) puts both receivers in scope, so the
            // trails helpers can add to this builder.
            with(trails) { bowsAndStaves(ItemLibrary.Wood.elder) }
            with(trails) { ammo(ItemLibrary.Metal.rune) }

            // Passes larger arguments than the medium table's 25 and 50.
            with(trails) { elementalRunes(75, 150) }
            with(trails) { notepaper(250, 500) }
            ItemLibrary.Rune.infinity.rune.drops(10, 20).weighted(1f)

            // also returns the stack it was given, so the stack modified with the Enchantments
            // entry and 3 is what gets weighted.
            Items.f_42741_.stack.also { it.m_41663_(Enchantments.f_44986_, 3) }.weighted(1f)
            "tt.blessings".weighted(1f)
            "tt.godPages".weighted(1f)
        }
    }
}
