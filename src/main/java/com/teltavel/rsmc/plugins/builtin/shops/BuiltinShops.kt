/*
 * Registers the builtin villager shops. setup calls one private method per shop; farming, fish and
 * fletcher build theirs inline, while the other eight pass a prebuilt closure object to
 * EntityShops.builtin. Each inline block fills an EntityShops.Builder with stock calls and a
 * script predicate, builds a Shop for a villager of one profession with the default buy and sell
 * values, and stores it with set under its id.
 */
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

    /**
     * Runs every shop registration once, starting with general and ending with metalArmor.
     */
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
            val builder = EntityShops.Builder().apply {
                // The first stock argument groups categories in rows of nine: crops at 0–3, herbs
                // 9–11, berries 18–20, wood 27–28 and fruit 36–37. Within each group the second
                // argument falls as the seed tier rises, e.g. onion 1000 down to tomato 1.
                Crop.onion.seed.stock(0, 1000, 0)
                Crop.flax.seed.stock(1, 100, 0)
                Crop.cabbage.seed.stock(2, 10, 0)
                Crop.tomato.seed.stock(3, 1, 0)

                Herb.guam.seed.stock(9, 10, 0)
                Herb.marrentill.seed.stock(10, 5, 0)
                Herb.tarromin.seed.stock(11, 1, 0)

                Berry.redberry.seed.stock(18, 10, 0)
                Berry.cadavaberry.seed.stock(19, 5, 0)
                Berry.dwellberry.seed.stock(20, 1, 0)

                Wood.common.seed.stock(27, 5, 0)
                Wood.oak.seed.stock(28, 1, 0)

                Fruit.apple.seed.stock(36, 5, 0)
                Fruit.banana.seed.stock(37, 1, 0)

                // The predicate tests the item type, not the list above, so any ItemSeed matches,
                // including seeds this shop does not stock.
                script {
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
            val builder = EntityShops.Builder().apply {
                // Tools take positions 0, 1, 2 and on in list order, each with 10, so the raw fish
                // starting at 9 stay separate only while fishingTools holds at most nine entries.
                ItemLibrary.fishingTools.withIndex().forEach { (i, v) ->
                    v.stock(i, 10, 0)
                }

                Fish.shrimp.raw.stock(9, 50, 0)
                Fish.crayfish.raw.stock(10, 50, 0)
                Fish.sardine.raw.stock(11, 25, 0)
                Fish.herring.raw.stock(12, 10, 0)
                Fish.anchovies.raw.stock(13, 5, 0)
                Fish.mackerel.raw.stock(14, 1, 0)

                script {
                    // Matches any ItemFishingBase or an item equal to some Fish entry's raw form,
                    // so only raw fish pass the second test.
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
            val builder = EntityShops.Builder().apply {
                // Each wood tier stocks its strung shortbow and longbow and pairs them with one
                // metal's arrows: common with bronze at 250, oak with iron at 100, willow with
                // steel at 25, filling positions 0 to 8.
                ItemLibrary.Wood.common.also { wood ->
                    wood.shortbow.strung.stock(0, 10, 0)
                    wood.longbow.strung.stock(1, 10, 0)
                    ItemLibrary.Metal.bronze.arrow.stock(2, 250, 0)
                }

                ItemLibrary.Wood.oak.also { wood ->
                    wood.shortbow.strung.stock(3, 5, 0)
                    wood.longbow.strung.stock(4, 5, 0)
                    ItemLibrary.Metal.iron.arrow.stock(5, 100, 0)
                }

                ItemLibrary.Wood.willow.also { wood ->
                    wood.shortbow.strung.stock(6, 1, 0)
                    wood.longbow.strung.stock(7, 1, 0)
                    ItemLibrary.Metal.steel.arrow.stock(8, 25, 0)
                }

                script {
                    // Any launcher, ammo or thrown item matches, whether or not it is one of the
                    // stocked entries.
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
