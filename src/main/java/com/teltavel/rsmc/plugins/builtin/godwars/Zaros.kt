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
        BOSS {
            with(ItemLibrary.Rune) {
                weighted(blood.rune.drops(84, 325), 8f)
                weighted(death.rune.drops(85, 170), 8f)
                weighted(soul.rune.drops(86, 227), 8f)
                weighted(air.rune.drops(123, 1365), 4f)
                weighted(fire.rune.drops(210, 1655), 4f)
                weighted(water.rune.drops(193, 1599), 4f)
                weighted(air.orb.noted(6, 20), 8f)
            }
            weighted(ItemLibrary.Gem.ruby.uncut.noted(3, 26), 8f)
            weighted(ItemLibrary.Gem.diamond.uncut.noted(3, 17), 8f)
            weighted(ItemLibrary.Ore.coal.getSpirits(23, 95), 4f)
            weighted(ItemLibrary.Ore.rune.getSpirits(2, 28), 4f)
            weighted(ItemLibrary.Metal.dragon.unfinishedBolt.drops(12, 90), 8f)
            weighted(ItemLibrary.Metal.rune.bolt.drops(11, 29), 4f)
            weighted(
                listOf(
                    ItemLibrary.Fish.shark.getSpirits(3),
                    (ItemLibrary.Potion.dose4.get() as ItemPotion).makePotion(
                        ItemLibrary.Fruit.banana.liquid.stack,
                        ItemLibrary.Herb.kwuarm.clean.stack,
                        ItemLibrary.Crop.snapegrass.harvest.stack
                    ).drops()
                ),
                8f
            )
            with(ItemLibrary.Potion.dose4.get() as ItemPotion) {
                // One of three kwuarm potions with a differing secondary ingredient
                weighted(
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
                    ).drops(3),
                    8f
                )
            }
            weighted(ItemLibrary.coin.drops(8539, 26748), 17f)
            weighted(ItemLibrary.Metal.rune.sword, 1f)
            weighted("gw.rare", 8f)
            weighted("gw.gem", 2f)
            weighted("gw.shard.boss", 1f)
            weighted("gw.hilt.zaros", 1f)
            weighted("gw.zaros.unique", 1f)
        }
        BODYGUARD {
            weighted("gw.shard.bodyguard", 1f)
            weighted(
                dropTable {
                    weighted(ItemLibrary.coin.drops(1000, 1100), 125f)
                    weighted("gw.zaros.unique", 3f)
                },
                1f
            )
            weighted(ItemLibrary.coin.drops(1000, 1100), 125f)
        }
    }

    companion object {
        private const val BOSS = "gw.boss.zaros"
        private const val BODYGUARD = "gw.bodyguard.zaros"
    }
}
