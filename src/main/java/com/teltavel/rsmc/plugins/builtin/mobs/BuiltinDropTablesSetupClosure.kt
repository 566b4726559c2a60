/*
 * Registers a fixed set of named drop tables into the given DropTables when invoked; the objects
 * map is never read in this body. Each table is built by applying a DropTables.Builder block that
 * adds weighted entries, then storing the builder's table under a dotted key. Entries are single
 * items, counted or ranged stacks, noted stacks, other tables referenced by their key, or
 * tier-weighted lists produced by the owner's tiered helper. Every table key that a string entry
 * refers to is set earlier in the same call. The clue tables are generated in a loop, one per
 * difficulty.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.noted
import com.teltavel.rsmc.item.ItemClueScroll
import com.teltavel.rsmc.item.charm
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.BerryItemKit
import com.teltavel.rsmc.library.kit.CropItemKit
import com.teltavel.rsmc.library.kit.FruitItemKit
import com.teltavel.rsmc.library.kit.GemItemKit
import com.teltavel.rsmc.library.kit.HerbItemKit
import com.teltavel.rsmc.library.kit.RuneItemKit
import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.magic.charm.Charms
import kotlin.math.pow
import net.minecraft.world.item.Items

/**
 * The owner is used only to bring its tiered helper into scope through with(owner) inside the
 * builder blocks.
 */
internal class BuiltinDropTablesSetupClosure(private val owner: BuiltinDropTables) : (DropTables, Map<String, Any>) -> Unit {
    override fun invoke(droptables: DropTables, objects: Map<String, Any>) {
        droptables.set("mob.bones", DropTables.Builder().apply {
            ItemLibrary.commonBones.weighted(1f)
        }.table)

        droptables.set("item.talisman", DropTables.Builder().apply {
            with(owner) { tiered(ItemLibrary.Rune, RuneItemKit::tierValue, RuneItemKit::talisman) }
        }.table)

        droptables.set("item.uncutGem", DropTables.Builder().apply {
            with(owner) { tiered(ItemLibrary.Gem, GemItemKit::tierValue, GemItemKit::uncut) }
        }.table)

        droptables.set("mob.talisman", DropTables.Builder().apply {
            "item.talisman".weighted(1f)
        }.table)

        droptables.set("mob.gems", DropTables.Builder().apply {
            // Only gems with a tierValue of at least 3.0 are passed to tiered, so lower-tier gems
            // never appear here or in mob.rare and mob.illager, which both reference this table.
            with(owner) { tiered(ItemLibrary.Gem.filter { it.tierValue >= 3.0 }, GemItemKit::tierValue, GemItemKit::uncut) }
        }.table)

        droptables.set("mob.grimyHerbs", DropTables.Builder().apply {
            with(owner) { tiered(ItemLibrary.Herb, HerbItemKit::tierValue,  HerbItemKit::harvest) }
        }.table)

        droptables.set("mob.cropSeeds", DropTables.Builder().apply {
            with(owner) { tiered(ItemLibrary.Crop, CropItemKit::tierValue, CropItemKit::seed) }
        }.table)

        droptables.set("mob.herbSeeds", DropTables.Builder().apply {
            with(owner) { tiered(ItemLibrary.Herb, HerbItemKit::tierValue, HerbItemKit::seed) }
        }.table)

        droptables.set("mob.bushSeeds", DropTables.Builder().apply {
            with(owner) { tiered(ItemLibrary.Berry, BerryItemKit::tierValue, BerryItemKit::seed) }
        }.table)

        droptables.set("mob.fruitSeeds", DropTables.Builder().apply {
            with(owner) { tiered(ItemLibrary.Fruit, FruitItemKit::tierValue, FruitItemKit::seed) }
        }.table)

        droptables.set("mob.treeSeeds", DropTables.Builder().apply {
            with(owner) { tiered(ItemLibrary.Wood, WoodItemKit::tierValue, WoodItemKit::seed) }
        }.table)

        droptables.set("casket.general", DropTables.Builder().apply {
            // gold coin stacks of 30, 60, 120 and 240
            for (i in 1..4) {
                // For i = 3, 2.0.pow(3) is 8.0, toInt gives 8, and 8 * 15 yields the 120-coin
                // stack; each of the four stacks has weight 3, so together they make up 12 of this
                // table's total weight of 64.
                val power = 2.0.pow(i).toInt()
                ItemLibrary.goldCoin.get().drops(power * 15).weighted(3f)
            }

            ItemLibrary.seaweed.seed.drops(1, 3).weighted(16f)
            "item.uncutGem".weighted(20f)
            "item.talisman".weighted(16f)
        }.table)

        // The weights in this table sum to 112, so the 60-weight coin stack is just over half the
        // total, and the dragon helmet, the only announced drop here, is 1 of 112.
        droptables.set("mob.rare", DropTables.Builder().apply {
            ItemLibrary.Metal.adamant.javelin.drops(20).weighted(2f)
            ItemLibrary.Metal.rune.arrow.drops(42).weighted(2f)
            ItemLibrary.Metal.steel.arrow.drops(150).weighted(2f)
            ItemLibrary.Metal.rune.greatsword.weighted(3f)
            ItemLibrary.Metal.rune.battleaxe.weighted(3f)
            ItemLibrary.Metal.adamant.shield.weighted(2f)
            ItemLibrary.Metal.dragon.helmet.drops(announce = true).weighted(1f)
            ItemLibrary.Metal.rune.shield.weighted(1f)
            ItemLibrary.Metal.rune.bar.weighted(5f)
            ItemLibrary.Rune.nature.rune.drops(67).weighted(3f)
            ItemLibrary.Rune.death.rune.drops(45).weighted(2f)
            ItemLibrary.Rune.law.rune.drops(45).weighted(2f)
            ItemLibrary.coin.drops(3000).weighted(60f)
            ItemLibrary.Ore.silver.getSpirits(100).weighted(4f)
            "mob.gems".weighted(20f)
        }.table)

        droptables.set("mob.abyssal", DropTables.Builder().apply {
            "mob.talisman".weighted(15f)
            ItemLibrary.animaStone.get().drops(1, 5).weighted(12f)
            // The same essence stack backs two entries: a plain one at weight 20 and a noted range
            // of 1 to 15 at weight 15, out of a table total of 64.
            val essence = ItemLibrary.runeEssence.get().stack
            essence.weighted(20f)
            essence.noted(1, 15).weighted(15f)
            // The necklace is resolved from gold and emerald and given the binding charm before it
            // is added, so the entry carries that charm.
            val necklace = ItemLibrary.necklace.get().getItem(ItemLibrary.Crafting.gold, ItemLibrary.Gem.emerald)
            necklace.charm = Charms.get("binding")
            necklace.weighted(2f)
        }.table)

        // The weights here sum to 342; coins at 110 and the three 50-weight utility items make up
        // most of that total, while the gems sub-table is only 1 of 342.
        droptables.set("mob.illager", DropTables.Builder().apply {
            ItemLibrary.Ore.copper.getSpirits(5).weighted(10f)
            ItemLibrary.Ore.tin.getSpirits(5).weighted(10f)
            ItemLibrary.Ore.iron.getSpirits(5).weighted(10f)
            ItemLibrary.Ore.coal.getSpirits(1).weighted(10f)
            ItemLibrary.Metal.steel.bar.drops(1).weighted(10f)
            ItemLibrary.Crop.snapegrass.harvest.weighted(2f)
            ItemLibrary.Berry.jangerberry.harvest.weighted(2f)
            ItemLibrary.coin.drops(6, 38).weighted(110f)
            ItemLibrary.emptyVial.get().weighted(50f)
            ItemLibrary.vialOfWater.get().weighted(50f)
            ItemLibrary.tinderbox.get().weighted(50f)
            Items.f_42446_.weighted(17f)
            "mob.grimyHerbs".weighted(10f)
            "mob.gems".weighted(1f)
        }.table)

        droptables.set("mob.undead", DropTables.Builder().apply {
            ItemLibrary.bloodMedallion.get().drops(announce = true).weighted(1f)
        }.table)

        droptables.set("mob.demon", DropTables.Builder().apply {
            ItemLibrary.abyssalBook.get().drops(announce = true).weighted(1f)
        }.table)

        // This table is registered with no entries, so its key resolves to an empty table.
        droptables.set("mob.nothing", DropTables.Builder().apply {

        }.table)

        // clue droptables based on difficulties
        val clue = ItemLibrary.clueScroll.get() as ItemClueScroll
        // The flag sets announce for each difficulty: false for beginner through medium and true
        // for hard, elite and master; each resulting table holds a single weight-1 entry under the
        // key clue.<difficulty>.
        listOf(
            "beginner" to false,
            "easy" to false,
            "medium" to false,
            "hard" to true,
            "elite" to true,
            "master" to true
        ).forEach { (difficulty, announce) ->
            droptables.set("clue.$difficulty", DropTables.Builder().apply {
                // The difficulty string is passed to the block object given to stack, so each
                // table builds its scroll stack with its own difficulty.
                clue.stack(block = BuiltinDropTablesSetupClosure1x19x1x1x1(difficulty)).drops(announce = announce).weighted(1f)
            }.table)
        }
    }

}
