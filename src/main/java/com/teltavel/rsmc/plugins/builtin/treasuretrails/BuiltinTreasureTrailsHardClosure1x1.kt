/*
 * Fills a hard clue reward builder with emerald and ruby amulets as two separate weight-1 entries,
 * yew bows and staves, and mithril ammo. It also adds elemental runes 30–60, notepaper 50–100, law
 * and death runes 10–20 each, one modified vanilla item stack, blessings and god pages.
 */
package com.teltavel.rsmc.plugins.builtin.treasuretrails

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.item.Items
import net.minecraft.world.item.enchantment.Enchantments

internal class BuiltinTreasureTrailsHardClosure1x1 internal constructor(private val trails: BuiltinTreasureTrails) :
    Function1<DropTables.Builder, Unit> {
  override operator fun invoke(it: DropTables.Builder): Unit {
    val generateTables = it
    with(generateTables) { "tt.amulet.emerald".weighted(1F) }
    with(generateTables) { "tt.amulet.ruby".weighted(1F) }
    with(trails) { generateTables.bowsAndStaves(ItemLibrary.Wood.yew) }
    with(trails) { generateTables.ammo(ItemLibrary.Metal.mithril) }
    with(trails) { generateTables.elementalRunes(30, 60) }
    with(trails) { generateTables.notepaper(50, 100) }
    listOf(ItemLibrary.Rune.law, ItemLibrary.Rune.death).forEach {
      with(generateTables) { it.rune.drops(10, 20).weighted(1F) }
    }
    // The also block runs the call with an Enchantments value and 1 on the new stack and then
    // returns that same stack. So the stack is what gets weighted, not the result of the call.
    with(generateTables) { Items.f_42741_.stack.also { it.m_41663_(Enchantments.f_44986_, 1) }.weighted(1F) }
    with(generateTables) { "tt.blessings".weighted(1F) }
    with(generateTables) { "tt.godPages".weighted(1F) }
  }
}
