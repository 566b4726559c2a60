/*
 * Registers treasure-trail content when the plugin sets up: casket and clue difficulty
 * definitions, a set of drop tables named by "tt."-prefixed keys, and eighteen clues. shared()
 * builds the base tables: blessings, god pages, third-age, gilded, per-material sets with their
 * trim, gold and god variants, and amulets. Each difficulty method then calls generateTables,
 * which combines those tables by key into trim, rare, standard and top-level tables. Each rare
 * table points at the next difficulty's top table, so rewards chain upward from beginner to the
 * ultra-rare table. The DropTables.Builder extensions add common groups of entries: bows, staves,
 * ammo, runes and notepaper.
 */
package com.teltavel.rsmc.plugins.builtin.treasuretrails

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.dropTable
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.ItemElementalStaff
import com.teltavel.rsmc.item.ItemEquippableJewelry
import com.teltavel.rsmc.item.unbreakable
import com.teltavel.rsmc.item.plugin.casket.Caskets
import com.teltavel.rsmc.item.plugin.variant.ItemVariants
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.GemItemKit
import com.teltavel.rsmc.library.kit.MetalItemKit
import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.Charms
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.treasuretrails.scripts.RandomItems
import com.teltavel.rsmc.plugins.builtin.treasuretrails.scripts.RandomLocation
import com.teltavel.rsmc.treasuretrails.Clue
import com.teltavel.rsmc.treasuretrails.ClueDifficulties
import com.teltavel.rsmc.treasuretrails.Clues
import net.minecraft.world.item.Item

class BuiltinTreasureTrails : BuiltinPlugin {

    /**
     * Keys for the shared tables; ULTRA_RARE equals "tt.ultrarare", the key grandmaster's rare
     * table points to.
     */
    companion object {
        private const val BLESSINGS = "tt.blessings"
        private const val PAGES = "tt.godPages"
        private const val GILDED = "tt.gilded"
        private const val THIRD_AGE = "tt.thirdAge"
        private const val ULTRA_RARE = "tt.ultrarare"
    }

    /**
     * shared() runs first and registers the per-material keys that the difficulty tables refer to
     * by string; difficulties follow in ascending order and clues come last.
     */
    override fun setup() {
        shared()
        beginner()
        easy()
        medium()
        hard()
        elite()
        master()
        grandmaster()
        clues()
    }

    /**
     * Inside the Builder.apply blocks `this` is the Builder, so the `tables` alias keeps the
     * DropTables receiver reachable and lets it be passed to the helper methods.
     */
    private fun shared() = DropTables.builtin {
        val tables = this
        tables.set(BLESSINGS, DropTables.Builder().apply {
            // Every god's blessing has weight 1 and notepaper adds one more entry of weight 1, so
            // with N gods the notepaper chance is 1/(N+1).
            ItemLibrary.God.forEach { it.blessing.drops(announce = true).weighted(1.0f) }
            notepaper(250, 500)
        }.table)

        tables.set(PAGES, DropTables.Builder().apply {
            ItemLibrary.God.forEach { it.page.drops(announce = true).weighted(1.0f) }
        }.table)

        tables.set(THIRD_AGE, DropTables.Builder().apply {
            listOf(
                ItemLibrary.thirdAgePlatelegs,
                ItemLibrary.thirdAgePlateskirt,
                ItemLibrary.thirdAgeChestplate,
                ItemLibrary.thirdAgeHelmet,
                ItemLibrary.thirdAgeGauntlets,
                ItemLibrary.thirdAgeShield,
                ItemLibrary.thirdAgeSword,
                ItemLibrary.thirdAgeLeggings,
                ItemLibrary.thirdAgeBody,
                ItemLibrary.thirdAgeCoif,
                ItemLibrary.thirdAgeVambrace,
                ItemLibrary.thirdAgeBow,
                ItemLibrary.thirdAgeRobeBottom,
                ItemLibrary.thirdAgeRobeTop,
                ItemLibrary.thirdAgeMageHood,
                ItemLibrary.thirdAgeGloves,
                ItemLibrary.thirdAgeWand
            ).forEach {
                // Seventeen items at weight 1 each, so each has a 1/17 chance.
                it.get().drops(announce = true).weighted(1.0f)
            }
        }.table)

        tables.set(GILDED, DropTables.Builder().apply {
            (ItemLibrary.Metal.dragon.armorItems + ItemLibrary.Metal.dragon.toolSet.items +
                    ItemLibrary.Metal.dragon.weapons + ItemLibrary.Leather.black.armorItems +
                    ItemLibrary.Gem.onyx.armorItems)
                .forEach { it.registryName?.let { registryName -> ItemVariants.get("${registryName}_gilded") }?.let { variant -> variant.item?.drops(announce = true)?.let { drops -> drops.weighted(1.0f) } } }
        }.table)

        tables.set(ULTRA_RARE, DropTables.Builder().apply {
            // Adds the two keys as entries of equal weight, so a roll on this table goes to
            // third-age or gilded half the time each.
            THIRD_AGE.weighted(1.0f)
            GILDED.weighted(1.0f)
        }.table)

        // For each metal this registers "tt.metal.<name>.trim" and ".gold", plus "tt.metal.<name>"
        // with unbreakable tools, weapons, armour and a strung crossbow; "tt.metal.bronze", for
        // example, is the key behind beginner's "metal.bronze" tier.
        ItemLibrary.Metal.forEach {
            makeSpecialSetTables(tables, "metal", it.materialName, it.armorItems)
            tables.set("tt.metal.${it.materialName}", DropTables.Builder().apply {
                it.toolSet.items.forEach { item -> item.unbreakable.weighted(1.0f) }
                it.weapons.forEach { item -> item.unbreakable.weighted(1.0f) }
                it.armorItems.forEach { item -> item.unbreakable.weighted(1.0f) }
                it.crossbow.strung.unbreakable.weighted(1.0f)
            }.table)
        }

        ItemLibrary.Leather.forEach {
            makeSpecialSetTables(tables, "leather", it.materialName, it.armorItems)
            tables.set("tt.leather.${it.materialName}", DropTables.Builder().apply {
                it.armorItems.forEach { item -> item.unbreakable.weighted(1.0f) }
            }.table)
        }

        ItemLibrary.Gem.forEach {
            makeSpecialSetTables(tables, "gem", it.materialName, it.armorItems)
            tables.set("tt.gem.${it.materialName}", DropTables.Builder().apply {
                it.armorItems.forEach { item -> item.unbreakable.weighted(1.0f) }
            }.table)
        }

        // God variants exist only for the master tiers (rune, red, dragonstone) and the
        // grandmaster tiers (dragon, black, onyx). This gives keys such as "tt.metal.rune.<god>",
        // which generateTables reads when addGods is true.
        ItemLibrary.God.forEach { material ->
            makeSpecialSetTable(tables, "metal", "rune", material.materialName, ItemLibrary.Metal.rune.armorItems)
            makeSpecialSetTable(tables, "leather", "red", material.materialName, ItemLibrary.Leather.red.armorItems)
            makeSpecialSetTable(tables, "gem", "dragonstone", material.materialName, ItemLibrary.Gem.dragonstone.armorItems)
            makeSpecialSetTable(tables, "metal", "dragon", material.materialName, ItemLibrary.Metal.dragon.armorItems)
            makeSpecialSetTable(tables, "leather", "black", material.materialName, ItemLibrary.Leather.black.armorItems)
            makeSpecialSetTable(tables, "gem", "onyx", material.materialName, ItemLibrary.Gem.onyx.armorItems)
        }

        with (ItemLibrary.Gem) {
            // Charms lookups may return null, which makeAmuletTable accepts as a Charm?.
            makeAmuletTable(tables, opal, Charms["apothecary"])
            makeAmuletTable(tables, topaz, Charms["luck"])
            makeAmuletTable(tables, sapphire, Charms["accuracy"])
            makeAmuletTable(tables, emerald, Charms["defence"])
            makeAmuletTable(tables, ruby, Charms["strength"])
            makeAmuletTable(tables, diamond, Charms["power"])
            makeAmuletTable(tables, dragonstone, Charms["glory"])
            makeAmuletTable(tables, onyx, Charms["fury"])
        }
    }

    /**
     * Builds the key "tt.<material>.<name>.<type>" and fills it with the "<registryName>_<type>"
     * variant of each item. With type "trim" the lookup is "<registryName>_trim"; missing variants
     * are skipped, so the table can end up empty.
     */
    private fun makeSpecialSetTable(tables: DropTables, material: String, name: String, type: String, items: Array<Item>) {
        tables.set("tt.${material}.${name}.${type}", DropTables.Builder().apply {
            items.forEach { it.registryName?.let { registryName -> ItemVariants.get("${registryName}_$type") }?.let { variant -> variant.item?.drops(announce = true)?.let { drops -> drops.weighted(1.0f) } } }
        }.table)
    }

    private fun makeSpecialSetTables(tables: DropTables, material: String, name: String, items: Array<Item>) {
        makeSpecialSetTable(tables, material, name, "trim", items)
        makeSpecialSetTable(tables, material, name, "gold", items)
    }

    private fun makeAmuletTable(tables: DropTables, kit: GemItemKit, charm: Charm?) {
        tables.set("tt.amulet.${kit.materialName}", DropTables.Builder().apply {
            // The cast requires the amulet registry entry to be an ItemEquippableJewelry,
            // otherwise a ClassCastException is thrown here.
            val amulet = ItemLibrary.amulet.get() as ItemEquippableJewelry

            // Weights 9:3:1 out of 13 give silver about 69%, gold about 23% and ebony about 8%.
            // Each entry is a nested table built from the amulet, the crafting material, the gem
            // kit and the charm.
            listOf(
                ItemLibrary.Crafting.silver to 9.0f,
                ItemLibrary.Crafting.gold to 3.0f,
                ItemLibrary.Crafting.ebony to 1.0f,
            ).forEach {
                dropTable(BuiltinTreasureTrailsMakeAmuletTableClosure1x1x1x1x1(amulet, it.first, kit, charm)).weighted(it.second)
            }
        }.table)
    }

    /**
     * Registers four tables per difficulty, all referring to other tables by key: trim (tier
     * variants), rare (trim or the next difficulty), standard (tier base tables plus extra
     * entries) and the top-level "tt.<difficulty>".
     */
    private fun generateTables(
        tables: DropTables,
        difficulty: String,
        nextDifficulty: String,
        tiers: List<String>,
        addGods: Boolean = false,
        rest: DropTables.Builder.() -> Unit
    ) {
        tables.set("tt.$difficulty.trim", DropTables.Builder().apply {
            tiers.forEach {
                "tt.${it}.trim".weighted(1.0f)
                "tt.${it}.gold".weighted(1.0f)
                // With addGods, each tier also gets one entry per god, so master's trim table has
                // 3 × (2 + number of gods) entries.
                if (addGods)
                    ItemLibrary.God.forEach { material ->
                        "tt.${it}.${material.materialName}".weighted(1.0f)
                    }
            }
        }.table)

        // A rare roll is an even split between this difficulty's trim table and the next
        // difficulty's top-level table.
        tables.set("tt.$difficulty.rare", DropTables.Builder().apply {
            "tt.$difficulty.trim".weighted(1.0f)
            "tt.$nextDifficulty".weighted(1.0f)
        }.table)

        tables.set("tt.$difficulty.standard", DropTables.Builder().apply {
            tiers.forEach {
                "tt.${it}".weighted(1.0f)
            }
            // `rest` runs on the standard builder, so its entries share the draw with the tier
            // base tables.
            rest(this)
        }.table)

        // With weights 9:1 a roll is rare 10% of the time, so 0.1 × 0.5 = 5% reach the next
        // difficulty. For beginner that is "tt.easy", which passes on another 5%, giving 0.25% for
        // "tt.medium".
        tables.set("tt.$difficulty", DropTables.Builder().apply {
            "tt.$difficulty.standard".weighted(9.0f)
            "tt.$difficulty.rare".weighted(1.0f)
        }.table)
    }

    /**
     * Adds one staff per elemental rune, built from the given wood kit, with unbreakable set on
     * each resulting stack.
     */
    internal fun DropTables.Builder.staves(kit: WoodItemKit) {
        val elementalStaff = ItemLibrary.elementalStaff.get() as ItemElementalStaff
        ItemLibrary.Rune.elemental.forEach {
            val staff = elementalStaff.getItem(kit, *arrayOf(it)).apply { unbreakable = true }
            staff.weighted(1.0f)
        }
    }

    internal fun DropTables.Builder.notepaper(min: Int, max: Int) {
        // One magic notepaper entry of weight 1, with a stack size between min and max.
        ItemLibrary.magicNotepaper.get().drops(min, max).weighted(1.0f)
    }

    /**
     * Five ammo types of this metal, each at weight 1 with a stack of 15 to 30.
     */
    internal fun DropTables.Builder.ammo(metal: MetalItemKit) {
        with (metal) {
            listOf(
                arrow, bolt, throwingKnife, dart, javelin
            ).forEach { it.drops(15, 30).weighted(1.0f) }
        }
    }

    /**
     * Adds the strung shortbow and strung longbow of the kit, both unbreakable, at weight 1 each.
     */
    internal fun DropTables.Builder.bows(kit: WoodItemKit) {
        kit.shortbow.strung.unbreakable.weighted(1.0f)
        kit.longbow.strung.unbreakable.weighted(1.0f)
    }

    internal fun DropTables.Builder.bowsAndStaves(kit: WoodItemKit) {
        bows(kit)
        staves(kit)
    }

    /**
     * One entry per elemental rune at weight 1, with a stack size between min and max.
     */
    internal fun DropTables.Builder.elementalRunes(min: Int, max: Int) {
        ItemLibrary.Rune.elemental.forEach {
            it.rune.drops(min, max).weighted(1.0f)
        }
    }

    private fun beginner() {
        difficulty(
            name = "beginner",
            color = Colors.gray.base,
            chance = null,
            steps = 1 to 3
        )

        DropTables.builtin {
            val tables = this
            // Tier strings leave out the "tt." prefix because generateTables adds it. Each must
            // match a kind and materialName registered in shared(); for example, "gem.opal"
            // becomes "tt.gem.opal", "tt.gem.opal.trim" and "tt.gem.opal.gold".
            val tiers: List<String> = listOf("metal.bronze", "leather.common", "leather.polar", "gem.opal", "gem.jade")

            // The closure receives the plugin instance and fills the standard table through
            // `rest`.
            generateTables(tables, "beginner", "easy", tiers, rest = BuiltinTreasureTrailsBeginnerClosure1x1(this@BuiltinTreasureTrails))
        }
    }

    private fun easy() {
        // Positional arguments in the order name, color, chance, steps.
        difficulty("easy", Colors.green.base, 50.0, 2 to 3)

        DropTables.builtin {
            val tables = this
            val tiers: List<String> = listOf("metal.iron", "leather.sand", "gem.topaz")

            generateTables(tables, "easy", "medium", tiers, rest = BuiltinTreasureTrailsEasyClosure1x1(this@BuiltinTreasureTrails))
        }
    }

    private fun medium() {
        difficulty(
            name = "medium",
            color = Colors.blue.base,
            chance = 30.0,
            steps = 3 to 5
        )

        DropTables.builtin {
            val tables = this
            val tiers: List<String> = listOf(
                "metal.steel",
                "metal.black",
                "metal.white",
                "leather.spiky",
                "gem.sapphire"
            )

            generateTables(tables, "medium", "hard", tiers, rest = BuiltinTreasureTrailsMediumClosure1x1(this@BuiltinTreasureTrails))
        }
    }

    private fun hard() {
        difficulty(
            name = "hard",
            color = Colors.magenta.base,
            chance = 15.0,
            steps = 4 to 6
        )

        DropTables.builtin {
            val tables = this
            val tiers: List<String> = listOf(
                "metal.mithril",
                "leather.highland",
                "leather.green",
                "gem.emerald",
                "gem.ruby"
            )

            generateTables(tables, "hard", "elite", tiers, rest = BuiltinTreasureTrailsHardClosure1x1(this@BuiltinTreasureTrails))
        }
    }

    private fun elite() {
        difficulty(
            name = "elite",
            color = Colors.yellow.base,
            chance = 5.0,
            steps = 5 to 7
        )

        DropTables.builtin {
            val tables = this
            val tiers: List<String> = listOf("metal.adamant", "leather.blue", "gem.diamond")

            generateTables(tables, "elite", "master", tiers, rest = BuiltinTreasureTrailsEliteClosure1x1(this@BuiltinTreasureTrails))
        }
    }

    private fun master() {
        difficulty(
            name = "master",
            color = Colors.red.base,
            chance = null,
            steps = 6 to 8
        )

        DropTables.builtin {
            val tables = this
            val tiers: List<String> = listOf("metal.rune", "leather.red", "gem.dragonstone")

            // addGods is true here because shared() registered god variants for rune, red and
            // dragonstone.
            generateTables(tables, "master", "grandmaster", tiers, addGods = true, rest = BuiltinTreasureTrailsMasterClosure1x1(this@BuiltinTreasureTrails))
        }
    }

    private fun grandmaster() {
        // Grandmaster makes no difficulty() call and registers only drop tables.
        DropTables.builtin {
            val tables = this
            val tiers: List<String> = listOf("metal.dragon", "leather.black", "gem.onyx")

            // "ultrarare" as the next difficulty makes the rare table point to "tt.ultrarare", the
            // ULTRA_RARE table from shared().
            generateTables(tables, "grandmaster", "ultrarare", tiers, addGods = true, rest = BuiltinTreasureTrailsGrandmasterClosure1x1(this@BuiltinTreasureTrails))
        }
    }
    
    /**
     * Name, color and steps go to both the casket and the clue difficulty registrations; chance
     * goes only to the casket closure, and beginner and master pass null.
     */
    private fun difficulty(name: String, color: Int, chance: Double?, steps: Pair<Int, Int>) {
        Caskets.builtin(BuiltinTreasureTrailsDifficultyClosure(name, color, steps, chance))
        ClueDifficulties.builtin(BuiltinTreasureTrailsDifficultyClosure2(name, color, steps))
    }

    /**
     * Clues are keyed by name, so a second clue with the same name is set under the same key.
     */
    private fun Clues.add(clue: Clue) {
        set(clue.name, clue)
    }

    private fun clues() = Clues.builtin {
        val tables = this
        // Covers six difficulties, each getting three clues, for eighteen in all; grandmaster gets
        // none from this loop.
        listOf("beginner", "easy", "medium", "hard", "elite", "master").forEachIndexed { i, it ->
            val n = it.capitalize()
            // The level cap grows by 10 per step: beginner 20, easy 30, up to master 70.
            val maxLevel = 20 + i * 10
            // The location argument is (i + 1) × 200, so 200 for beginner and 1200 for master.
            tables.add(Clue("randomLocation${n}", 1.0f, 1.0f, listOf(it), listOf(
                RandomLocation((i + 1) * 200.0, emptyList())
            )))
            tables.add(Clue("randomItems${n}", 1.0f, 1.0f, listOf(it), listOf(
                RandomItems(maxLevel, 2, 3)
            )))
            // The combined clue halves the location argument to (i + 1) × 100 and asks for 1 to 2
            // items instead of 2 to 3.
            tables.add(Clue("randomLocationAndItems${n}", 1.0f, 1.0f, listOf(it), listOf(
                RandomLocation((i + 1) * 100.0, emptyList()), RandomItems(maxLevel, 1, 2)
            )))
        }
    }
}
