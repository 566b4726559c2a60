package com.teltavel.rsmc.plugins.builtin.godwars

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.dropTable
import com.teltavel.rsmc.droptable.noted
import com.teltavel.rsmc.item.ItemPotion
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin

class Zamorak : BuiltinPlugin {
    override fun setup() = DropTables.builtin {
        this[BOSS] = DropTables.Builder().apply {
            weighted(ItemLibrary.Metal.adamant.arrow.drops(295, 300), 8f)
            weighted(ItemLibrary.Metal.rune.scimitar, 8f)
            weighted(ItemLibrary.Metal.adamant.chestplate, 8f)
            weighted(ItemLibrary.Metal.rune.legsTable, 7f)
            weighted(ItemLibrary.Metal.dragon.dagger.drops(oneOf = true), 2f)
            weighted(ItemLibrary.Potion.dose3.get().let { it as ItemPotion }.run {
                listOf(
                    makePotion(
                        getStack(ItemLibrary.Fruit.banana.liquid),
                        getStack(ItemLibrary.Herb.kwuarm.clean),
                        getStack(ItemLibrary.Fruit.cherry.harvest)
                    ).drops(),
                    makePotion(
                        getStack(ItemLibrary.Fruit.banana.liquid),
                        getStack(ItemLibrary.Herb.kwuarm.clean),
                        getStack(ItemLibrary.Crop.limpwurt.harvest)
                    ).drops(),
                    makePotion(
                        getStack(ItemLibrary.Fruit.banana.liquid),
                        getStack(ItemLibrary.Herb.kwuarm.clean),
                        getStack(ItemLibrary.Berry.whiteberry.harvest)
                    ).drops()
                )
            }.drops(3), 16f)
            weighted(ItemLibrary.coin.drops(19500, 20000), 33f)
            weighted(ItemLibrary.Herb.lantadyme.harvest.noted(10), 8f)
            weighted(ItemLibrary.Herb.lantadyme.seed.drops(3), 8f)
            weighted(ItemLibrary.Rune.death.rune.drops(120, 125), 8f)
            weighted(ItemLibrary.Rune.blood.rune.drops(80, 85), 8f)
            weighted("gw.rare", 8f)
            weighted("gw.gem", 2f)
            weighted("gw.shard.boss", 1f)
            weighted("gw.hilt.zamorak", 1f)
            weighted("gw.unique.zamorak", 1f)
        }.table

        this[BODYGUARD] = DropTables.Builder().apply {
            weighted("gw.shard.bodyguard", 1f)
            weighted(dropTable {
                weighted(ItemLibrary.coin.drops(1000, 1100), 125f)
                weighted("gw.unique.zamorak", 3f)
            }, 1f)
            weighted(ItemLibrary.Metal.steel.dart.drops(95, 100), 8f)
            weighted(ItemLibrary.Rune.death.rune.drops(5, 10), 8f)
            weighted(ItemLibrary.Rune.blood.rune.drops(5, 10), 8f)
            weighted(ItemLibrary.Metal.steel.arrow.drops(95, 100), 7f)
            weighted(ItemLibrary.Fish.shark.getSpirits(3), 8f)
            weighted(ItemLibrary.Fish.monkfish.getSpirits(2), 8f)
            weighted(ItemLibrary.coin.drops(1000, 1100), 66f)
            weighted(ItemLibrary.Crop.limpwurt.harvest.noted(5), 8f)
            (ItemLibrary.Potion.dose3.get() as ItemPotion).run {
                weighted(
                    makePotion(
                        getStack(ItemLibrary.Fruit.banana.liquid),
                        getStack(ItemLibrary.Herb.kwuarm.clean),
                        getStack(ItemLibrary.Fruit.cherry.harvest)
                    ), 2f
                )
                weighted(
                    makePotion(
                        getStack(ItemLibrary.Fruit.banana.liquid),
                        getStack(ItemLibrary.Herb.kwuarm.clean),
                        getStack(ItemLibrary.Crop.limpwurt.harvest)
                    ), 2f
                )
            }
        }.table
    }


    companion object {
        private const val BOSS = "gw.boss.zamorak"
        private const val BODYGUARD = "gw.bodyguard.zamorak"
    }
}
