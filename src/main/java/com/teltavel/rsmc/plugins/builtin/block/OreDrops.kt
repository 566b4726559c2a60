/*
 * Registers three shared ore tables (essence, gem and secondary gem), then one table per ore kit.
 * Each ore table's single entry drops the ore item together with a roll on the secondary gem table
 * by its key.
 */
package com.teltavel.rsmc.plugins.builtin.block

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.OreItemKit
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import net.minecraft.world.item.Items

class OreDrops : BuiltinPlugin {
    companion object {
        const val ESSENCE = "ore.essence"
        const val GEM = "ore.gem"
        const val GEM_SECONDARY = "ore.gem.secondary"
    }

    private fun makeFor(tables: DropTables, ore: OreItemKit) {
        val builder = DropTables.Builder()

        with(builder) { listOf(
            ore.item.drops(),
            GEM_SECONDARY.drops()
        ).weighted(1f) }

        // The key is ore.<material>, which shares the ore. prefix with the three shared tables.
        tables["ore.${ore.materialName}"] = builder.table
    }

    override fun setup() {
        DropTables.builtin { _ ->
            val essenceBuilder = DropTables.Builder()

            // This is the only entry, with weight 1, so every roll yields eight rune essence.
            with(essenceBuilder) { ItemLibrary.runeEssence.get().drops(8).weighted(1f) }

            this.set(ESSENCE, essenceBuilder.table)

            val gemBuilder = DropTables.Builder()

            with(gemBuilder) { "item.uncutGem".weighted(1f) }

            this.set(GEM, gemBuilder.table)

            val gemSecondaryBuilder = DropTables.Builder()

            // With weights of 49 to 1, the uncut gem (named by its string key) comes on 1 roll in
            // 50, and this entry comes otherwise.
            with(gemSecondaryBuilder) { Items.f_41852_.weighted(49f) }
            with(gemSecondaryBuilder) { "item.uncutGem".weighted(1f) }

            this.set(GEM_SECONDARY, gemSecondaryBuilder.table)

            for (kit in ItemLibrary.Ore) {
                makeFor(this, kit)
            }
        }
    }
}
