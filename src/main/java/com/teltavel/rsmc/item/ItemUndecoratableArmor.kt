/*
 * Armor-like equippable item that adds the stack's combat equip requirements to the normal equip
 * check and maps its own slot type onto a vanilla slot.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.equipment.EquipmentRenderer
import com.teltavel.rsmc.item.equipment.EquippableItem
import com.teltavel.rsmc.skill.combat.equipmentDetails
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

class ItemUndecoratableArmor(properties: Properties, override val equipmentSlot: RSMCEquipmentSlot, override val equipmentRenderer: EquipmentRenderer) : Item(properties), EquippableItem {
  override fun canEquip(stack: ItemStack, armorType: EquipmentSlot, entity: Entity): Boolean {
    // Checks run in order: the superclass must allow it, non-living entities pass, then living
    // entities must meet the requirements; missing equipment details or requirements count as
    // allowed.
    if (!super.canEquip(stack, armorType, entity)) {
      return false
    }

    if (entity !is LivingEntity) {
      return true
    }

    return stack.equipmentDetails?.getEquipRequirements(stack)?.canAccess(entity) ?: true
  }

  /**
   * Ignores the stack; always the parent of the configured slot.
   */
  override fun getEquipmentSlot(stack: ItemStack?): EquipmentSlot? = equipmentSlot.parent

  override fun isBookEnchantable(stack: ItemStack, book: ItemStack) = false

}
