/*
 * Builds this plugin's builtin data when setup runs: item variants, equipment stats for the god
 * variants, and armor sets. Each god variant is keyed as the item's registry name, an underscore
 * and the god kit's materialName. addGodItemVariants stores that key in its ItemVariants entry and
 * in the stack's "equipmentKey" entry, and addGodItemStats uses the same key for the matching
 * EquipmentDetails entry. The god sets look that key up through ItemVariants.get. A god set is
 * added only when every piece's variant can be found at the time the ItemSets block runs.
 */
package com.teltavel.rsmc.plugins.builtin.items

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.item.DecorationLayer
import com.teltavel.rsmc.item.ItemArmor
import com.teltavel.rsmc.item.applyDecoration
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.item.unbreakable
import com.teltavel.rsmc.item.value
import com.teltavel.rsmc.item.plugin.casket.Caskets
import com.teltavel.rsmc.item.plugin.sets.ItemSet
import com.teltavel.rsmc.item.plugin.sets.ItemSets
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.item.plugin.variant.ItemVariant
import com.teltavel.rsmc.item.plugin.variant.ItemVariants
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.god.GodItemKit
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipmentDetails

import java.awt.Color

import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

class BuiltinSpecialItems: BuiltinPlugin {

    /**
     * For each item, makes a stack with its value set to 100000, the kit's first color on the TRIM
     * layer and its second on the CREST layer, and unbreakable set. The stack is registered as a
     * variant. If any item has a null registryName, the !! throws. For example, registry name
     * "a:b" with materialName "c" gives the key "a:b_c".
     */
    private fun addGodItemVariants(variants: ItemVariants, items: Array<Item>, god: GodItemKit) {
        items.forEach {
            val variantName = it.registryName!!.toString() + "_" + god.materialName
            val item = it.stack
            item.value = 100000
            item.applyDecoration(DecorationLayer.TRIM, god.colors.first)
            item.applyDecoration(DecorationLayer.CREST, god.colors.second)
            // The "equipmentKey" entry repeats the key that addGodItemStats registers stats under,
            // so the two stay linked only while both build the name the same way.
            item.m_41784_().m_128359_("variant", god.materialName.capitalize())
            item.m_41784_().m_128359_("equipmentKey", variantName)
            item.unbreakable = true
            variants[variantName] = ItemVariant(item, true)
        }
    }

    /**
     * Registers a copy of each base item's equipment details under the god variant key, with
     * Skills.PRAYER paired to boost. Items whose equipmentDetails is null are skipped, so no stats
     * entry exists for their variant.
     */
    private fun addGodItemStats(
        equipment: EquipmentDetails,
        items: Array<Item>,
        god: GodItemKit,
        boost: Int,
    ) {
        items.forEach {
            val equipmentDetails = it.equipmentDetails ?: return@forEach
            val variantName = it.registryName!!.toString() + "_" + god.materialName

            val stats = equipmentDetails.stats + (Skills.PRAYER to boost)
            equipment[variantName] = equipmentDetails.copy(stats = stats)
        }
    }

    /**
     * Gilded variants are priced at 1000000 and painted with Colors.gilded on the PAINT layer.
     * Unlike god variants, they get no "equipmentKey" entry and no stats are registered for them
     * here.
     */
    private fun addGildedItemVariants(
        variants: ItemVariants,
        items: Array<Item>,
    ) {
        items.forEach {
            val variantName = it.registryName!!.toString() + "_gilded"
            val item = it.stack
            item.value = 1000000
            item.applyDecoration(DecorationLayer.PAINT, Colors.gilded)
            item.m_41784_().m_128359_("variant", "Gilded")
            item.unbreakable = true
            variants[variantName] = ItemVariant(item, true)
        }
    }

    /**
     * Unlike the god and gilded variants, no value is set here. type serves both as the key suffix
     * and, capitalized, as the "variant" label, so "trim" gives the key suffix "_trim" and the
     * label "Trim".
     */
    private fun addTrimmedItemVariants(
        variants: ItemVariants,
        items: Array<Item>,
        trimColor: Int,
        type: String
    ) {
        items.forEach {
            val variantName = it.registryName!!.toString() + "_" + type
            val item = it.stack
            item.applyDecoration(DecorationLayer.TRIM, trimColor)
            item.m_41784_().m_128359_("variant", type.capitalize())
            item.unbreakable = true
            variants[variantName] = ItemVariant(item, true)
        }
    }

    /**
     * Returns the god variant stacks in the same order as items, or null when any item lacks a
     * registry name or a registered variant. mapNotNull silently drops those misses, so comparing
     * sizes turns any single miss into a whole-set rejection. An empty input returns an empty
     * list, not null.
     */
    private fun tryMapVariants(items: List<Item>, god: GodItemKit): List<ItemStack>? {
        val out: List<ItemStack> = items.mapNotNull {
            it.registryName?.let { name -> ItemVariants.get("$name" + "_" + god.materialName)?.item }
        }

        if(out.size != items.size) {
            return null
        }

        return out
    }

    /**
     * Array overload that delegates to the List version, so array and list callers share one
     * lookup rule.
     */
    private fun tryMapVariants(items: Array<Item>, god: GodItemKit): List<ItemStack>? {
        return tryMapVariants(items.toList(), god)
    }

    override fun setup() {
        // Casket registration is handled entirely by BuiltinSpecialItemsSetupClosure.
        builtin(Caskets, BuiltinSpecialItemsSetupClosure)

        builtin(EquipmentDetails) {
            // Tier one (rune, red, dragonstone) adds 1 prayer and tier two (dragon, black, onyx)
            // adds 2. These six groups must match those passed to addGodItemVariants at 141 to
            // 146, or the stats and variants will not pair up.
            ItemLibrary.God.forEach { god ->
                addGodItemStats(this, ItemLibrary.Metal.rune.armorItems, god, 1)
                addGodItemStats(this, ItemLibrary.Leather.red.armorItems, god, 1)
                addGodItemStats(this, ItemLibrary.Gem.dragonstone.armorItems, god, 1)
                addGodItemStats(this, ItemLibrary.Metal.dragon.armorItems, god, 2)
                addGodItemStats(this, ItemLibrary.Leather.black.armorItems, god, 2)
                addGodItemStats(this, ItemLibrary.Gem.onyx.armorItems, god, 2)
            }
        }

        builtin(ItemVariants) {
            ItemLibrary.Metal.forEach {
                // Color(int) takes only the RGB bits, and each brighter() divides every channel by
                // 0.7, capped at 255. A channel of 100 becomes 142, then 202. rgb returns the
                // result with full alpha.
                addTrimmedItemVariants(this, it.armorItems, Color(it.color).brighter()
                    .brighter().rgb, "trim")
                // The "gold" trim reuses Colors.gilded, but on the TRIM layer, whereas the gilded
                // variants paint the whole item.
                addTrimmedItemVariants(this, it.armorItems, Colors.gilded, "gold")
            }

            ItemLibrary.Leather.forEach {
                addTrimmedItemVariants(this, it.armorItems, Color(it.color).brighter()
                    .brighter().rgb, "trim")
                addTrimmedItemVariants(this, it.armorItems, Colors.gilded, "gold")
            }

            ItemLibrary.Gem.forEach {
                addTrimmedItemVariants(this, it.armorItems, Color(it.color).brighter()
                    .brighter().rgb, "trim")
                addTrimmedItemVariants(this, it.armorItems, Colors.gilded, "gold")
            }

            ItemLibrary.God.forEach { god ->
                addGodItemVariants(this, ItemLibrary.Metal.rune.armorItems, god)
                addGodItemVariants(this, ItemLibrary.Leather.red.armorItems, god)
                addGodItemVariants(this, ItemLibrary.Gem.dragonstone.armorItems, god)
                addGodItemVariants(this, ItemLibrary.Metal.dragon.armorItems, god)
                addGodItemVariants(this, ItemLibrary.Leather.black.armorItems, god)
                addGodItemVariants(this, ItemLibrary.Gem.onyx.armorItems, god)
            }

            // Gilded variants exist only for the three top tiers.
            addGildedItemVariants(this, ItemLibrary.Metal.dragon.armorItems)
            addGildedItemVariants(this, ItemLibrary.Leather.black.armorItems)
            addGildedItemVariants(this, ItemLibrary.Gem.onyx.armorItems)

            // The cast requires partyHat to resolve to an ItemArmor, otherwise setup throws a
            // ClassCastException.
            val hat = ItemLibrary.partyHat.get() as ItemArmor

            // The colors are 0xRRGGBB values with leading zeros dropped, so 0xFF00 is pure green
            // and 0xFF is pure blue.
            listOf(
                "red" to 0xFF0000,
                "yellow" to 0xFFFF00,
                "white" to 0xFFFFFF,
                "green" to 0xFF00,
                "blue" to 0xFF,
                "purple" to 0xFF00FF
            ).forEach {
                // The "partyHat." prefix keeps these keys apart from the registry-name keys used
                // above. These variants set no "variant" label and no unbreakable flag.
                val key = "partyHat.${it.first}"
                val value = hat.stack.apply { applyDecoration(DecorationLayer.PAINT, it.second) }
                this[key] = ItemVariant(value, true)
            }
        }

        builtin(ItemSets) {
            //metal armor
            metalSets()

            //leather armor
            leatherSets()

            //gem armor
            gemSets()

            //barrows
            barrowsSets()

            //god armor
            ItemLibrary.God.forEach { god ->
                tryMapVariants(ItemLibrary.Metal.rune.skirtSet, god)?.also {
                    // The rune and dragon god sets come in skirt and legs forms, built from
                    // skirtSet and legsSet. The leather and gem god sets use the whole armorItems
                    // group.
                    addSet(
                        ItemSet(
                            "rune_${god.materialName}_skirt",
                            "Rune Armor Set [${god.materialName.capitalize()}] (skirt)",
                            god.colors.first,
                            god.colors.second,
                            it
                        )
                    )
                }

                tryMapVariants(ItemLibrary.Metal.rune.legsSet, god)?.also {
                    addSet(
                        ItemSet(
                            "rune_${god.materialName}_legs",
                            "Rune Armor Set [${god.materialName.capitalize()}] (legs)",
                            god.colors.first,
                            god.colors.second,
                            it
                        )
                    )
                }

                tryMapVariants(ItemLibrary.Leather.red.armorItems, god)?.also {
                    addSet(
                        ItemSet(
                            "redDragonhide_${god.materialName}",
                            "Red Dragonhide Armor Set [${god.materialName.capitalize()}]",
                            god.colors.first,
                            god.colors.second,
                            it
                        )
                    )
                }

                // toList() selects the List overload directly, which gives the same result as the
                // Array overload.
                tryMapVariants(ItemLibrary.Gem.dragonstone.armorItems.toList(), god)?.also {
                    addSet(
                        ItemSet(
                            "dragonstone_${god.materialName}",
                            "Dragonstone Armor Set [${god.materialName.capitalize()}]",
                            god.colors.first,
                            god.colors.second,
                            it
                        )
                    )
                }

                tryMapVariants(ItemLibrary.Metal.dragon.skirtSet, god)?.also {
                    addSet(
                        ItemSet(
                            "dragon_${god.materialName}_skirt",
                            "Dragon Armor Set [${god.materialName.capitalize()}] (skirt)",
                            god.colors.first,
                            god.colors.second,
                            it
                        )
                    )
                }

                tryMapVariants(ItemLibrary.Metal.dragon.legsSet, god)?.also {
                    addSet(
                        ItemSet(
                            "dragon_${god.materialName}_legs",
                            "Dragon Armor Set [${god.materialName.capitalize()}] (legs)",
                            god.colors.first,
                            god.colors.second,
                            it
                        )
                    )
                }

                tryMapVariants(ItemLibrary.Leather.black.armorItems, god)?.also {
                    addSet(
                        ItemSet(
                            "blackDragonhide_${god.materialName}",
                            "Black Dragonhide Armor Set [${god.materialName.capitalize()}]",
                            god.colors.first,
                            god.colors.second,
                            it
                        )
                    )
                }

                tryMapVariants(ItemLibrary.Gem.onyx.armorItems.toList(), god)?.also {
                    addSet(
                        ItemSet(
                            "onyx_${god.materialName}",
                            "Onyx Armor Set [${god.materialName.capitalize()}]",
                            god.colors.first,
                            god.colors.second,
                            it
                        )
                    )
                }
            }
        }
    }

    /**
     * Each barrows set draws its pieces from items rather than armorItems. Its id is just
     * materialName, and its second color, 0xFF000000.toInt(), is opaque black (-16777216 as an
     * Int).
     */
    private fun ItemSets.barrowsSets() {
        ItemLibrary.Barrows.forEach {
            addSet(
                ItemSet(
                    it.materialName,
                    "Armor Set [${it.materialName.capitalize()}]",
                    Colors.Metal.barrows,
                    0xFF000000.toInt(),
                    it.items.map { it.stack }
                )
            )
        }
    }

    /**
     * Gem sets take their id from materialName alone and use the decoded color, which carries full
     * alpha, as the second color.
     */
    private fun ItemSets.gemSets() {
        ItemLibrary.Gem.forEach {
            addSet(
                ItemSet(
                    it.materialName,
                    "Armor Set [${it.materialName.capitalize()}]",
                    it.color,
                    Color.decode("#9999FF").rgb,
                    it.armorItems.map { it.stack }
                )
            )
        }
    }

    private fun ItemSets.leatherSets() {
        ItemLibrary.Leather.forEach {
            addSet(
                ItemSet(
                    it.materialName,
                    "Armor Set [${it.materialName.capitalize()}]",
                    it.color,
                    Color.decode("#9999FF").rgb,
                    it.armorItems.map { it.stack }
                )
            )
        }
    }

    /**
     * Each metal material yields two sets that differ only in the leg piece and the second color.
     * The skirt set uses #FF99FF and the legs set uses #9999FF.
     */
    private fun ItemSets.metalSets() {
        ItemLibrary.Metal.forEach {
            val name = it.materialName
            val color = it.color
            val items = listOf(
                it.fullHelmet.stack,
                it.chestplate.stack,
                it.plateskirt.stack,
                it.boots.stack,
                it.gauntlets.stack,
                it.platecape.stack,
                it.shield.stack
            )
            this.addSet(
                ItemSet(
                    "${name}_skirt",
                    "Armor Set [${name.capitalize()}] (skirt)",
                    color,
                    Color.decode("#FF99FF").rgb,
                    items
                )
            )

            // The legs set copies the list and replaces index 2, which holds the plateskirt only
            // because of the listOf order above. Reordering that list would swap out the wrong
            // piece.
            this.addSet(
                ItemSet(
                    "${name}_legs",
                    "Armor Set [${name.capitalize()}] (legs)",
                    color,
                    Color.decode("#9999FF").rgb,
                    items.toMutableList().also { list -> list[2] = it.platelegs.stack }
                )
            )
        }
    }
}
