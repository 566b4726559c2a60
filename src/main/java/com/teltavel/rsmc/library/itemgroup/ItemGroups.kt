/*
 * All eighteen tabs are created when the object is first touched, each named with an rsmc_ prefix
 * and given an icon lambda. Item suppliers read these tabs' props while building items, and the
 * icons themselves are items. The lambdas keep those item lookups out of tab construction, so they
 * run only when ItemGroupKotlin asks for the icon.
 */
package com.teltavel.rsmc.library.itemgroup

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.level.ItemLike

// The mod's creative tabs, each shown with one of its items
object ItemGroups {
    val barrowsItems: CreativeModeTab = group("rsmc_barrows") { ItemLibrary.bloodMedallion.get() }
    /**
     * Icons come from several kinds of source: some call get() on a RegistryObject, others read an
     * item from a library group, such as the cooked shrimp or the rune scimitar.
     */
    val cooking: CreativeModeTab = group("rsmc_cooking") { ItemLibrary.Fish.shrimp.cooking.cooked }
    val crafting: CreativeModeTab = group("rsmc_crafting") { ItemLibrary.chisel.get() }
    val farming: CreativeModeTab = group("rsmc_farming") { ItemLibrary.compostBucket.get() }
    val fletching: CreativeModeTab = group("rsmc_fletching") { ItemLibrary.arrowShaft.get() }
    val herblore: CreativeModeTab = group("rsmc_herblore") { ItemLibrary.vialOfWater.get() }
    val jewelry: CreativeModeTab = group("rsmc_jewelry") { ItemLibrary.ringMould.get() }
    val magic: CreativeModeTab = group("rsmc_magic") { ItemLibrary.Rune.air.rune }
    val magicArmor: CreativeModeTab = group("rsmc_magic_armor") { ItemLibrary.ghostlyHood.get() }
    val magicWeapons: CreativeModeTab = group("rsmc_magic_weapons") { ItemLibrary.staff.get() }
    val meleeArmor: CreativeModeTab = group("rsmc_melee_armor") { ItemLibrary.Metal.rune.fullHelmet }
    val meleeWeapons: CreativeModeTab = group("rsmc_melee_weapons") { ItemLibrary.Metal.rune.scimitar }
    val rangedArmor: CreativeModeTab = group("rsmc_ranged_armor") { ItemLibrary.thirdAgeCoif.get() }
    val rangedWeapons: CreativeModeTab = group("rsmc_ranged_weapons") { ItemLibrary.Metal.rune.dart }
    val runecrafting: CreativeModeTab = group("rsmc_runecrafting") { ItemLibrary.runeEssence.get() }
    val smithing: CreativeModeTab = group("rsmc_smithing") { ItemLibrary.Metal.bronze.bar }
    val special: CreativeModeTab = group("rsmc_special") { ItemLibrary.goldCoin.get() }
    val tools: CreativeModeTab = group("rsmc_tools") { ItemLibrary.tinderbox.get() }

    /**
     * Wraps the icon supplier so the ItemLike becomes a stack through the stack extension; the
     * empty trailing lambda is ItemGroupKotlin's last argument.
     */
    private fun group(name: String, icon: () -> ItemLike) = ItemGroupKotlin(name, { icon().stack }) {}
}
