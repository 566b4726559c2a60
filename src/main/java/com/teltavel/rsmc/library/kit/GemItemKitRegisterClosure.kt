/*
 * Builds the registry handles for one named gem kit: a storage block, crafting items, a slayer gem
 * and an armour set, all tinted with the kit's colour. Each handle is created as its property
 * initialises, and every registry name comes from the name argument. Two instances given the same
 * name would therefore request identical names.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.ItemSlayerGem
import com.teltavel.rsmc.item.model.armor.StandardArmorModelSet
import com.teltavel.rsmc.item.pile
import com.teltavel.rsmc.library.item.ItemFactories
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.colors.ArmorColor
import com.teltavel.rsmc.library.item.props
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.tint
import net.minecraft.world.item.Item
import net.minecraft.world.level.block.Block
import net.minecraftforge.registries.RegistryObject

class GemItemKitRegisterClosure(
    name: String,
    kit: GemItemKit
) {
    val storageBlock: RegistryObject<Block> = ItemFactories.translucentStorageBlock("block_$name", ItemGroups.crafting, kit.color)
    /**
     * A single Properties instance, set up with ItemGroups.crafting, is shared by the uncut, gem
     * and gemscale items.
     */
    private val craftingItemProps: Item.Properties = Item.Properties().m_41491_(ItemGroups.crafting)
    val uncut: RegistryObject<Item> = ItemLibrary.item("item_uncut_$name") { Item(craftingItemProps).tint(kit.color) }
    val gem: RegistryObject<Item> = ItemLibrary.item("item_gem_$name") { Item(craftingItemProps).tint(kit.color) }
    val gemscale: RegistryObject<Item> = ItemLibrary.item("item_gemscale_$name") { Item(craftingItemProps).tint(kit.color) }
    /**
     * Unlike the other entries, this name puts the kit name first.
     */
    val scrap: RegistryObject<Item> = ItemLibrary.item("${name}_gemscale_scrap") { pile(ItemGroups.crafting).tint(kit.color) }
    val slayerGem: RegistryObject<ItemSlayerGem> = ItemLibrary.item("item_slayer_$name") { ItemSlayerGem(ItemGroups.magic.props, name).tint(kit.color) }

    /**
     * The armour uses kit.maxUses and setNoRepair, and passes gemscale::get to the set. The
     * trailing lambda maps slot names to item names. For a kit named "ruby", "body" becomes
     * item_raiment_ruby, while an unmatched part such as "boots" passes through as
     * item_boots_ruby.
     */
    val armor: StandardArmorSet = StandardArmorSet(
        ArmorColor(kit.color), ItemGroups.magicArmor.props.m_41503_(kit.maxUses).setNoRepair(), gemscale::get, StandardArmorModelSet("gemscale"), "gemscale/cape") { part ->

            val newPart = when (part) {
                "cape" -> "mantle"
                "head" -> "hood"
                "legs" -> "robe"
                "body" -> "raiment"
                "shield" -> "bulwark"
                else -> part
            }

            "item_${newPart}_${name}" }
}
