/*
 * Registers one god's item set through ItemLibrary: five armor pieces, a godsword hilt and sword,
 * a key and, optionally, a key fragment. Properties initialize in declaration order while the
 * object is built, so constructing an instance performs every registration.
 */
package com.teltavel.rsmc.library.kit.god

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.ItemMeleeWeapon
import com.teltavel.rsmc.item.ItemUndecoratableArmor
import com.teltavel.rsmc.item.model.armor.godwars.GodWarsArmorModels
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.props
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.tint
import net.minecraft.client.model.HumanoidModel
import net.minecraft.world.item.Item
import net.minecraftforge.registries.RegistryObject

/**
 * colors.first tints the hilt and sword, while colors.second is used only for the key, and only
 * when hasKeyFragment is true.
 */
class GodWarsKitRegisterClosure(
    private val name: String,
    hasKeyFragment: Boolean,
    private val props: Item.Properties,
    private val kit: GodWarsKit,
    colors: Pair<Int, Int>
) {
    val head: RegistryObject<ItemUndecoratableArmor> =
        armor("helmet", RSMCEquipmentSlot.HEAD, "main") { main }

    /**
     * The chest piece takes GodWarsKitRegisterBodyClosure1x1 as its model function, where the
     * other pieces pick a GodWarsArmorModels member in a lambda.
     */
    val body: RegistryObject<ItemUndecoratableArmor> =
        armor("chest", RSMCEquipmentSlot.CHEST, "main", GodWarsKitRegisterBodyClosure1x1)

    val legs: RegistryObject<ItemUndecoratableArmor> =
        armor("legs", RSMCEquipmentSlot.LEGS, "legs") { legs }

    val boots: RegistryObject<ItemUndecoratableArmor> =
        armor("boots", RSMCEquipmentSlot.FEET, "main") { main }

    val gloves: RegistryObject<ItemUndecoratableArmor> =
        armor("gloves", RSMCEquipmentSlot.GLOVES, "gloves") { gloves }

    val hilt = ItemLibrary.item("godsword_hilt_$name") {
        Item(ItemGroups.meleeWeapons.props.m_41487_(1)).tint(colors.first, 0xFFFFFF)
    }

    val sword = ItemLibrary.item("godsword_$name") {
        // The cast keeps the registered entry typed as ItemMeleeWeapon after tint.
        ItemMeleeWeapon(ItemGroups.meleeWeapons.props.m_41487_(1)).tint(colors.first, 0xFFFFFF) as ItemMeleeWeapon
    }

    /**
     * Stays null when hasKeyFragment is false.
     */
    val keyFragment = if (hasKeyFragment) ItemLibrary.item("${name}_key_fragment") {
        Item(ItemGroups.magic.props)
    } else null

    val key = ItemLibrary.item("${name}_key") {
        Item(ItemGroups.magic.props).apply {
            if (hasKeyFragment)
                tint(colors.second)
        }
    }

    /**
     * Ids join name and type, so "zamorak" with "legs" gives "zamorak_legs"; the shared props and
     * kit go to every piece.
     */
    private fun armor(
        type: String,
        slot: RSMCEquipmentSlot,
        texture: String,
        getArmorModel: GodWarsArmorModels.() -> HumanoidModel<*>
    ) = ItemLibrary.item(
        "${name}_${type}",
        GodWarsKitRegisterArmorClosure1x1(props, slot, name, texture, getArmorModel, kit)
    )
}
