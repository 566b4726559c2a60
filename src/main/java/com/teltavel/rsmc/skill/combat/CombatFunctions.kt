package com.teltavel.rsmc.skill.combat

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.detail.EquipmentDetail
import com.teltavel.rsmc.skill.combat.equipment.detail.EquipmentDetailProvider
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffect
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttack
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

/**
 * The equipment details registered under the item's registry name.
 */
val Item.equipmentDetails: EquipmentDetail? get() = EquipmentDetails[registryName.toString()]

/**
 * The stack's equipment details: from its item if it provides them per stack, else by the item's registry name.
 */
val ItemStack.equipmentDetails: EquipmentDetail?
    get() = if (isEmpty) null
    else (item as? EquipmentDetailProvider)?.getEquipmentDetails(this) ?: item.equipmentDetails

val ItemStack.weaponDetails: WeaponDetails? get() = equipmentDetails?.weaponDetails

val ItemStack.specialAttack: SpecialAttack? get() = weaponDetails?.specialAttack

val ItemStack.passiveEffect: PassiveEffect? get() = equipmentDetails?.passiveEffect

val ItemStack.meleeAttackTime: Int get() = weaponDetails?.meleeAttackTime ?: AttackTimes.UNARMED
