/*
 * Builds the loot tables for a Zamorak boss and its bodyguards and stores them under two string
 * keys during setup. Each table is assembled with a DropTables.Builder, whose weighted calls add
 * entries, then read through its table property. Item entries come from ItemLibrary, sized with
 * drops, noted or getSpirits, and bare strings carry weights of their own. The weights in each
 * table add up to 127.
 */
package com.teltavel.rsmc.plugins.builtin.godwars

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.dropTable
import com.teltavel.rsmc.droptable.noted
import com.teltavel.rsmc.item.ItemPotion
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin

class Zamorak : BuiltinPlugin {
    override fun setup() = DropTables.builtin {
        // Of the 127 total weight, coins hold 33, the largest single entry.
        this[BOSS] = DropTables.Builder().apply {
            ItemLibrary.Metal.adamant.arrow.drops(295, 300).weighted(8f)
            ItemLibrary.Metal.rune.scimitar.weighted(8f)
            ItemLibrary.Metal.adamant.chestplate.weighted(8f)
            ItemLibrary.Metal.rune.legsTable.weighted(7f)
            // The dragon dagger is the only entry here built with announce set to true.
            ItemLibrary.Metal.dragon.dagger.drops(announce = true).weighted(2f)
            // The dose-3 potion is cast to ItemPotion so makePotion can be called on it. The three
            // potions share banana liquid and clean kwuarm and differ only in the third
            // ingredient, and they are grouped into one list entry of weight 16.
            ItemLibrary.Potion.dose3.get().let { it as ItemPotion }.run {
                listOf(
                    makePotion(
                        ItemLibrary.Fruit.banana.liquid.stack,
                        ItemLibrary.Herb.kwuarm.clean.stack,
                        ItemLibrary.Fruit.cherry.harvest.stack
                    ).drops(),
                    makePotion(
                        ItemLibrary.Fruit.banana.liquid.stack,
                        ItemLibrary.Herb.kwuarm.clean.stack,
                        ItemLibrary.Crop.limpwurt.harvest.stack
                    ).drops(),
                    makePotion(
                        ItemLibrary.Fruit.banana.liquid.stack,
                        ItemLibrary.Herb.kwuarm.clean.stack,
                        ItemLibrary.Berry.whiteberry.harvest.stack
                    ).drops()
                )
            }.drops(3).weighted(16f)
            ItemLibrary.coin.drops(19500, 20000).weighted(33f)
            ItemLibrary.Herb.lantadyme.harvest.noted(10).weighted(8f)
            ItemLibrary.Herb.lantadyme.seed.drops(3).weighted(8f)
            ItemLibrary.Rune.death.rune.drops(120, 125).weighted(8f)
            ItemLibrary.Rune.blood.rune.drops(80, 85).weighted(8f)
            "gw.rare".weighted(8f)
            "gw.gem".weighted(2f)
            "gw.shard.boss".weighted(1f)
            "gw.hilt.zamorak".weighted(1f)
            "gw.unique.zamorak".weighted(1f)
        }.table

        this[BODYGUARD] = DropTables.Builder().apply {
            "gw.shard.bodyguard".weighted(1f)
            // The nested table is a single entry of weight 1 in the outer table; inside it, coins
            // hold 125 of 128 weight and the unique key holds 3.
            dropTable {
                ItemLibrary.coin.drops(1000, 1100).weighted(125f)
                "gw.unique.zamorak".weighted(3f)
            }.weighted(1f)
            ItemLibrary.Metal.steel.dart.drops(95, 100).weighted(8f)
            ItemLibrary.Rune.death.rune.drops(5, 10).weighted(8f)
            ItemLibrary.Rune.blood.rune.drops(5, 10).weighted(8f)
            ItemLibrary.Metal.steel.arrow.drops(95, 100).weighted(7f)
            ItemLibrary.Fish.shark.getSpirits(3).weighted(8f)
            ItemLibrary.Fish.monkfish.getSpirits(2).weighted(8f)
            // This coin range matches the one in the nested table, so coins come from two separate
            // entries.
            ItemLibrary.coin.drops(1000, 1100).weighted(66f)
            ItemLibrary.Crop.limpwurt.harvest.noted(5).weighted(8f)
            (ItemLibrary.Potion.dose3.get() as ItemPotion).run {
                makePotion(
                        ItemLibrary.Fruit.banana.liquid.stack,
                        ItemLibrary.Herb.kwuarm.clean.stack,
                        ItemLibrary.Fruit.cherry.harvest.stack
                    ).weighted(2f)
                makePotion(
                        ItemLibrary.Fruit.banana.liquid.stack,
                        ItemLibrary.Herb.kwuarm.clean.stack,
                        ItemLibrary.Crop.limpwurt.harvest.stack
                    ).weighted(2f)
            }
        }.table
    }


    companion object {
        /**
         * These keys name the slots where the two tables are stored in the builtin map.
         */
        private const val BOSS = "gw.boss.zamorak"
        private const val BODYGUARD = "gw.bodyguard.zamorak"
    }
}
