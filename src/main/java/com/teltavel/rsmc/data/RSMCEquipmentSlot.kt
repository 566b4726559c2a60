/*
 * Defines the mod's equipment slots. Each entry bundles an inventory index, an empty-slot
 * background texture, an optional vanilla EquipmentSlot parent, a predicate for which stacks fit,
 * and an optional action that makes humanoid model parts visible. The custom slots 0 to 4 have no
 * parent, while entries 36 to 40 map onto vanilla slots.
 */
package com.teltavel.rsmc.data

import com.teltavel.rsmc.item.CapeProvider
import com.teltavel.rsmc.item.ItemAmmo
import com.teltavel.rsmc.item.equipment.EquippableItem
import com.teltavel.rsmc.item.isAlwaysValidInAmmoSlot
import net.minecraft.client.model.HumanoidModel
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.item.ItemStack

enum class RSMCEquipmentSlot(
    val index: Int,
    val texture: ResourceLocation,
    val parent: EquipmentSlot?,
    val isValid: (ItemStack) -> Boolean,
    val showModel: ((HumanoidModel<*>) -> Unit)? = null
) {
    CAPE(
        0, ResourceLocation("rsmc:item/item_empty_armor_slot_cape"), null,
        { it.item is CapeProvider },
    ),
    /**
     * A stack that isn't an EquippableItem yields null here, which never equals GLOVES, so it is
     * rejected; NECK and HAND follow the same rule.
     */
    GLOVES(
        1, ResourceLocation("rsmc:item/item_empty_armor_slot_gloves"), null,
        { (it.item as? EquippableItem)?.equipmentSlot == GLOVES },
        {
            it.rightArm.visible = true
            it.leftArm.visible = true
        }
    ),
    NECK(
        2, ResourceLocation("rsmc:item/item_empty_armor_slot_neck"), null,
        { (it.item as? EquippableItem)?.equipmentSlot == NECK },
        {
            it.body.visible = true
        }
    ),
    HAND(
        3, ResourceLocation("rsmc:item/item_empty_armor_slot_hand"), null,
        { (it.item as? EquippableItem)?.equipmentSlot == HAND },
        {
            it.leftArm.visible = true
        }
    ),
    /**
     * With no showModel given, AMMO and CAPE fall back to null and reveal no model parts.
     */
    AMMO(
        4, ResourceLocation("rsmc:item/item_empty_armor_slot_ammo"), null,
        { if (it.item is ItemAmmo) true else it.item.isAlwaysValidInAmmoSlot },
    ),
    FEET(
        36, ResourceLocation("item/empty_armor_slot_boots"), EquipmentSlot.FEET,
        { it.equipmentSlot == EquipmentSlot.FEET },
        {
            it.rightLeg.visible = true
            it.leftLeg.visible = true
        }
    ),
    LEGS(
        37, ResourceLocation("item/empty_armor_slot_leggings"), EquipmentSlot.LEGS,
        { it.equipmentSlot == EquipmentSlot.LEGS },
        {
            it.body.visible = true
            it.rightLeg.visible = true
            it.leftLeg.visible = true
        }
    ),
    CHEST(
        38, ResourceLocation("item/empty_armor_slot_chestplate"), EquipmentSlot.CHEST,
        { it.equipmentSlot == EquipmentSlot.CHEST },
        {
            it.body.visible = true
            it.rightArm.visible = true
            it.leftArm.visible = true
        }
    ),
    HEAD(
        39, ResourceLocation("item/empty_armor_slot_helmet"), EquipmentSlot.HEAD,
        { it.equipmentSlot == EquipmentSlot.HEAD },
        {
            it.head.visible = true
        }
    ),
    SHIELD(
        40, ResourceLocation("item/empty_armor_slot_shield"), EquipmentSlot.OFFHAND,
        { true }
    );

    companion object {
        /**
         * Built once, in declaration order, so it holds the nine other entries, from CAPE through
         * HEAD.
         */
        val minusShield = values().filter { it != SHIELD }
    }
}
