/*
 * Lets a type supply the equipment detail for an item stack, or null.
 */
package com.teltavel.rsmc.skill.combat.equipment.detail

import net.minecraft.world.item.ItemStack

interface EquipmentDetailProvider {
    fun getEquipmentDetails(stack: ItemStack): EquipmentDetail?
}
