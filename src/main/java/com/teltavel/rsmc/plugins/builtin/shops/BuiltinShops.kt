package com.teltavel.rsmc.plugins.builtin.shops

import com.teltavel.rsmc.item.ItemAmmo
import com.teltavel.rsmc.item.ItemFishingBase
import com.teltavel.rsmc.item.ItemProjectileLauncher
import com.teltavel.rsmc.item.ItemSeed
import com.teltavel.rsmc.item.ItemThrown
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.ItemLibrary.Berry
import com.teltavel.rsmc.library.item.ItemLibrary.Crop
import com.teltavel.rsmc.library.item.ItemLibrary.Fish
import com.teltavel.rsmc.library.item.ItemLibrary.Fruit
import com.teltavel.rsmc.library.item.ItemLibrary.Herb
import com.teltavel.rsmc.library.item.ItemLibrary.Wood
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.trading.EntityShops
import com.teltavel.rsmc.trading.Shop
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.npc.VillagerProfession

class BuiltinShops : BuiltinPlugin {

    override fun setup() {
        this.general()
        this.farming()
        this.fish()
        this.food()
        this.tools()
        this.fletcher()
        this.leatherArmor()
        this.magic()
        this.gemscaleArmor()
        this.weapons()
        this.metalArmor()
    }

    private fun farming() {
        EntityShops.builtin {
            val id = "farmer"
            val profession = VillagerProfession.FARMER
            val buy = Shop.DEFAULT_BUY
            val sell = Shop.DEFAULT_SELL
            val builder = EntityShops.Builder().also {
                it.stock(Crop.onion.seed, 0, 1000, 0)
                it.stock(Crop.flax.seed, 1, 100, 0)
                it.stock(Crop.cabbage.seed, 2, 10, 0)
                it.stock(Crop.tomato.seed, 3, 1, 0)

                it.stock(Herb.guam.seed, 9, 10, 0)
                it.stock(Herb.marrentill.seed, 10, 5, 0)
                it.stock(Herb.tarromin.seed, 11, 1, 0)

                it.stock(Berry.redberry.seed, 18, 10, 0)
                it.stock(Berry.cadavaberry.seed, 19, 5, 0)
                it.stock(Berry.dwellberry.seed, 20, 1, 0)

                it.stock(Wood.common.seed, 27, 5, 0)
                it.stock(Wood.oak.seed, 28, 1, 0)

                it.stock(Fruit.apple.seed, 36, 5, 0)
                it.stock(Fruit.banana.seed, 37, 1, 0)

                it.script {
                    it.item is ItemSeed
                }
            }

            this.set(id, builder.getShop(id, buy, sell, EntityType.VILLAGER, profession, null))
        }
    }

    private fun fish() {
        EntityShops.builtin {
            val id = "fisherman"
            val profession = VillagerProfession.FISHERMAN
            val buy = Shop.DEFAULT_BUY
            val sell = Shop.DEFAULT_SELL
            val builder = EntityShops.Builder().also {
                ItemLibrary.fishingTools.withIndex().forEach { (i, v) ->
                    it.stock(v, i, 10, 0)
                }

                it.stock(Fish.shrimp.raw, 9, 50, 0)
                it.stock(Fish.crayfish.raw, 10, 50, 0)
                it.stock(Fish.sardine.raw, 11, 25, 0)
                it.stock(Fish.herring.raw, 12, 10, 0)
                it.stock(Fish.anchovies.raw, 13, 5, 0)
                it.stock(Fish.mackerel.raw, 14, 1, 0)

                it.script {
                    it.item is ItemFishingBase || Fish.any { f -> it.item == f.raw }
                }
            }

            this.set(id, builder.getShop(id, buy, sell, EntityType.VILLAGER, profession, null))
        }
    }

    private fun fletcher() {
        EntityShops.builtin {
            val id = "fletcher"
            val profession = VillagerProfession.FLETCHER
            val buy = Shop.DEFAULT_BUY
            val sell = Shop.DEFAULT_SELL
            val builder = EntityShops.Builder().also {
                ItemLibrary.Wood.common.also { wood ->
                    it.stock(wood.shortbow.strung, 0, 10, 0)
                    it.stock(wood.longbow.strung, 1, 10, 0)
                    it.stock(ItemLibrary.Metal.bronze.arrow, 2, 250, 0)
                }

                ItemLibrary.Wood.oak.also { wood ->
                    it.stock(wood.shortbow.strung, 3, 5, 0)
                    it.stock(wood.longbow.strung, 4, 5, 0)
                    it.stock(ItemLibrary.Metal.iron.arrow, 5, 100, 0)
                }

                ItemLibrary.Wood.willow.also { wood ->
                    it.stock(wood.shortbow.strung, 6, 1, 0)
                    it.stock(wood.longbow.strung, 7, 1, 0)
                    it.stock(ItemLibrary.Metal.steel.arrow, 8, 25, 0)
                }

                it.script {
                    it.item is ItemProjectileLauncher || it.item is ItemAmmo || it.item is ItemThrown
                }
            }

            this.set(id, builder.getShop(id, buy, sell, EntityType.VILLAGER, profession, null))
        }
    }

    private fun food() {
        EntityShops.builtin(BuiltinShopsFoodClosure)
    }

    private fun general() {
        EntityShops.builtin(BuiltinShopsGeneralClosure)
    }

    private fun tools() {
        EntityShops.builtin(BuiltinShopsToolsClosure)
    }

    private fun leatherArmor() {
        EntityShops.builtin(BuiltinShopsLeatherArmorClosure)
    }

    private fun magic() {
        EntityShops.builtin(BuiltinShopsMagicClosure)
    }

    private fun gemscaleArmor() {
        EntityShops.builtin(BuiltinShopsGemscaleArmorClosure)
    }

    private fun weapons() {
        EntityShops.builtin(BuiltinShopsWeaponsClosure)
    }

    private fun metalArmor() {
        EntityShops.builtin(BuiltinShopsMetalArmorClosure)
    }
}
