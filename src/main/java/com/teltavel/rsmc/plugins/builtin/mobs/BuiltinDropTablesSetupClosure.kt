package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.noted
import com.teltavel.rsmc.item.ItemClueScroll
import com.teltavel.rsmc.item.setCharm
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.magic.charm.Charms
import kotlin.math.pow
import net.minecraft.world.item.Items

internal class BuiltinDropTablesSetupClosure(private val owner: BuiltinDropTables) : (DropTables, Map<String, Any>) -> Unit {
    override fun invoke(droptables: DropTables, objects: Map<String, Any>) {
        droptables.set("mob.bones", DropTables.Builder().apply {
            weighted(ItemLibrary.commonBones, 1f)
        }.table)

        droptables.set("item.talisman", DropTables.Builder().apply {
            with(owner) { tiered(ItemLibrary.Rune, BuiltinDropTablesSetupClosure1x2x1, BuiltinDropTablesSetupClosure1x2x2) }
        }.table)

        droptables.set("item.uncutGem", DropTables.Builder().apply {
            with(owner) { tiered(ItemLibrary.Gem, BuiltinDropTablesSetupClosure1x3x1, BuiltinDropTablesSetupClosure1x3x2) }
        }.table)

        droptables.set("mob.talisman", DropTables.Builder().apply {
            weighted("item.talisman", 1f)
        }.table)

        droptables.set("mob.gems", DropTables.Builder().apply {
            with(owner) { tiered(ItemLibrary.Gem.filter { it.tierValue >= 3.0 }, BuiltinDropTablesSetupClosure1x5x2, BuiltinDropTablesSetupClosure1x5x3) }
        }.table)

        droptables.set("mob.grimyHerbs", DropTables.Builder().apply {
            with(owner) { tiered(ItemLibrary.Herb, BuiltinDropTablesSetupClosure1x6x1,  BuiltinDropTablesSetupClosure1x6x2) }
        }.table)

        droptables.set("mob.cropSeeds", DropTables.Builder().apply {
            with(owner) { tiered(ItemLibrary.Crop, BuiltinDropTablesSetupClosure1x7x1, BuiltinDropTablesSetupClosure1x7x2) }
        }.table)

        droptables.set("mob.herbSeeds", DropTables.Builder().apply {
            with(owner) { tiered(ItemLibrary.Herb, BuiltinDropTablesSetupClosure1x8x1, BuiltinDropTablesSetupClosure1x8x2) }
        }.table)

        droptables.set("mob.bushSeeds", DropTables.Builder().apply {
            with(owner) { tiered(ItemLibrary.Berry, BuiltinDropTablesSetupClosure1x9x1, BuiltinDropTablesSetupClosure1x9x2) }
        }.table)

        droptables.set("mob.fruitSeeds", DropTables.Builder().apply {
            with(owner) { tiered(ItemLibrary.Fruit, BuiltinDropTablesSetupClosure1x10x1, BuiltinDropTablesSetupClosure1x10x2) }
        }.table)

        droptables.set("mob.treeSeeds", DropTables.Builder().apply {
            with(owner) { tiered(ItemLibrary.Wood, BuiltinDropTablesSetupClosure1x11x1, BuiltinDropTablesSetupClosure1x11x2) }
        }.table)

        droptables.set("casket.general", DropTables.Builder().apply {
            // gold coin stacks of 30, 60, 120 and 240
            for (i in 1..4) {
                val power = 2.0.pow(i).toInt()
                weighted(ItemLibrary.goldCoin.get().drops(power * 15), 3f)
            }

            weighted(ItemLibrary.seaweed.seed.drops(1, 3), 16f)
            weighted("item.uncutGem", 20f)
            weighted("item.talisman", 16f)
        }.table)

        droptables.set("mob.rare", DropTables.Builder().apply {
            weighted(ItemLibrary.Metal.adamant.javelin.drops(20), 2f)
            weighted(ItemLibrary.Metal.rune.arrow.drops(42), 2f)
            weighted(ItemLibrary.Metal.steel.arrow.drops(150), 2f)
            weighted(ItemLibrary.Metal.rune.greatsword, 3f)
            weighted(ItemLibrary.Metal.rune.battleaxe, 3f)
            weighted(ItemLibrary.Metal.adamant.shield, 2f)
            weighted(ItemLibrary.Metal.dragon.helmet.drops(announce = true), 1f)
            weighted(ItemLibrary.Metal.rune.shield, 1f)
            weighted(ItemLibrary.Metal.rune.bar, 5f)
            weighted(ItemLibrary.Rune.nature.rune.drops(67), 3f)
            weighted(ItemLibrary.Rune.death.rune.drops(45), 2f)
            weighted(ItemLibrary.Rune.law.rune.drops(45), 2f)
            weighted(ItemLibrary.coin.drops(3000), 60f)
            weighted(ItemLibrary.Ore.silver.getSpirits(100), 4f)
            weighted("mob.gems", 20f)
        }.table)

        droptables.set("mob.abyssal", DropTables.Builder().apply {
            weighted("mob.talisman", 15f)
            weighted(ItemLibrary.animaStone.get().drops(1, 5), 12f)
            val essence = ItemLibrary.runeEssence.get().stack
            weighted(essence, 20f)
            weighted(essence.noted(1, 15), 15f)
            val necklace = ItemLibrary.necklace.get().getItem(ItemLibrary.Crafting.gold, ItemLibrary.Gem.emerald)
            necklace.setCharm(Charms.get("binding"))
            weighted(necklace, 2f)
        }.table)

        droptables.set("mob.illager", DropTables.Builder().apply {
            weighted(ItemLibrary.Ore.copper.getSpirits(5), 10f)
            weighted(ItemLibrary.Ore.tin.getSpirits(5), 10f)
            weighted(ItemLibrary.Ore.iron.getSpirits(5), 10f)
            weighted(ItemLibrary.Ore.coal.getSpirits(1), 10f)
            weighted(ItemLibrary.Metal.steel.bar.drops(1), 10f)
            weighted(ItemLibrary.Crop.snapegrass.harvest, 2f)
            weighted(ItemLibrary.Berry.jangerberry.harvest, 2f)
            weighted(ItemLibrary.coin.drops(6, 38), 110f)
            weighted(ItemLibrary.emptyVial.get(), 50f)
            weighted(ItemLibrary.vialOfWater.get(), 50f)
            weighted(ItemLibrary.tinderbox.get(), 50f)
            weighted(Items.f_42446_, 17f)
            weighted("mob.grimyHerbs", 10f)
            weighted("mob.gems", 1f)
        }.table)

        droptables.set("mob.undead", DropTables.Builder().apply {
            weighted(ItemLibrary.bloodMedallion.get().drops(announce = true), 1f)
        }.table)

        droptables.set("mob.demon", DropTables.Builder().apply {
            weighted(ItemLibrary.abyssalBook.get().drops(announce = true), 1f)
        }.table)

        droptables.set("mob.nothing", DropTables.Builder().apply {

        }.table)

        // clue droptables based on difficulties
        val clue = ItemLibrary.clueScroll.get() as ItemClueScroll
        listOf(
            "beginner" to false,
            "easy" to false,
            "medium" to false,
            "hard" to true,
            "elite" to true,
            "master" to true
        ).forEach { (difficulty, announce) ->
            droptables.set("clue.$difficulty", DropTables.Builder().apply {
                weighted(clue.stack(block = BuiltinDropTablesSetupClosure1x19x1x1x1(difficulty)).drops(announce = announce), 1f)
            }.table)
        }
    }

}
