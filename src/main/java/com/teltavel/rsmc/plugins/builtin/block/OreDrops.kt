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

        builder.weighted(listOf(
            ore.item.drops(),
            GEM_SECONDARY.drops()
        ), 1f)

        tables["ore.${ore.materialName}"] = builder.table
    }

    override fun setup() {
        DropTables.builtin { _ ->
            val essenceBuilder = DropTables.Builder()

            essenceBuilder.weighted(ItemLibrary.runeEssence.get().drops(8), 1f)

            this.set(ESSENCE, essenceBuilder.table)

            val gemBuilder = DropTables.Builder()

            gemBuilder.weighted("item.uncutGem", 1f)

            this.set(GEM, gemBuilder.table)

            val gemSecondaryBuilder = DropTables.Builder()

            gemSecondaryBuilder.weighted(Items.f_41852_, 49f)
            gemSecondaryBuilder.weighted("item.uncutGem", 1f)

            this.set(GEM_SECONDARY, gemSecondaryBuilder.table)

            for (kit in ItemLibrary.Ore) {
                makeFor(this, kit)
            }
        }
    }
}
