/*
 * Registers two drop tables for the Zaros god wars encounter when setup runs, keyed by the private
 * constants BOSS and BODYGUARD. Inside DropTables.builtin, each key string takes a block, and
 * weighted turns every item, list, nested table or string key in that block into one entry. Plain
 * strings refer to other entries by key instead of listing items.
 */
package com.teltavel.rsmc.plugins.builtin.godwars

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.dropTable
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.noted
import com.teltavel.rsmc.item.ItemPotion
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin

class Zaros : BuiltinPlugin {
    override fun setup() = DropTables.builtin {
        // The BOSS weights add up to 127: runes and orb 44, gems 16, ores 8, bolts 12, the two
        // potion groups 16, coins 17, sword 1 and the five string keys 13.
        BOSS {
            // with puts ItemLibrary.Rune in scope, so blood, death, air and the rest resolve to
            // its members without the prefix.
            with(ItemLibrary.Rune) {
                blood.rune.drops(84, 325).weighted(8f)
                death.rune.drops(85, 170).weighted(8f)
                soul.rune.drops(86, 227).weighted(8f)
                air.rune.drops(123, 1365).weighted(4f)
                fire.rune.drops(210, 1655).weighted(4f)
                water.rune.drops(193, 1599).weighted(4f)
                air.orb.noted(6, 20).weighted(8f)
            }
            ItemLibrary.Gem.ruby.uncut.noted(3, 26).weighted(8f)
            ItemLibrary.Gem.diamond.uncut.noted(3, 17).weighted(8f)
            ItemLibrary.Ore.coal.getSpirits(23, 95).weighted(4f)
            ItemLibrary.Ore.rune.getSpirits(2, 28).weighted(4f)
            ItemLibrary.Metal.dragon.unfinishedBolt.drops(12, 90).weighted(8f)
            ItemLibrary.Metal.rune.bolt.drops(11, 29).weighted(4f)
            // The shark and the potion make up one list that is weighted as a single entry of 8,
            // not two separate entries.
            listOf(
                    ItemLibrary.Fish.shark.getSpirits(3),
                    (ItemLibrary.Potion.dose4.get() as ItemPotion).makePotion(
                        ItemLibrary.Fruit.banana.liquid.stack,
                        ItemLibrary.Herb.kwuarm.clean.stack,
                        ItemLibrary.Crop.snapegrass.harvest.stack
                    ).drops()
                ).weighted(8f)
            // The cast to ItemPotion lets makePotion be called directly. Each call combines banana
            // liquid and clean kwuarm with a different harvested third item.
            with(ItemLibrary.Potion.dose4.get() as ItemPotion) {
                // One of three kwuarm potions with a differing secondary ingredient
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
                    ).drops(3).weighted(8f)
            }
            ItemLibrary.coin.drops(8539, 26748).weighted(17f)
            ItemLibrary.Metal.rune.sword.weighted(1f)
            "gw.rare".weighted(8f)
            "gw.gem".weighted(2f)
            "gw.shard.boss".weighted(1f)
            "gw.hilt.zaros".weighted(1f)
            "gw.unique.zaros".weighted(1f)
        }
        // The BODYGUARD weights also sum to 127: shard key 1, nested table 1 and coins 125. The
        // nested table keeps its own weights, 125 for coins and 3 for the unique key, 128 in all.
        BODYGUARD {
            "gw.shard.bodyguard".weighted(1f)
            dropTable {
                    ItemLibrary.coin.drops(1000, 1100).weighted(125f)
                    "gw.unique.zaros".weighted(3f)
                }.weighted(1f)
            ItemLibrary.coin.drops(1000, 1100).weighted(125f)
        }
    }

    /**
     * Private, so only this plugin refers to these table keys directly.
     */
    companion object {
        private const val BOSS = "gw.boss.zaros"
        private const val BODYGUARD = "gw.bodyguard.zaros"
    }
}
