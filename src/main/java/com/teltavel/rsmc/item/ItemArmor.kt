/*
 * Armour that fits one RSMC slot and maps it onto the vanilla parent slot. It can name a base item
 * for decoration, and it updates decoration tags in place. Equipping is gated by the stack's
 * equipment requirements.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.equipment.EquipmentRenderer
import com.teltavel.rsmc.item.equipment.EquippableItem
import com.teltavel.rsmc.skill.combat.equipmentDetails
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

class ItemArmor(
  properties: Properties,
  override val equipmentSlot: RSMCEquipmentSlot,
  private val baseItem: Item?,
  override val equipmentRenderer: EquipmentRenderer
) : Item(properties),
  EquippableItem,
  DecoratableItem {

  override fun getBaseItem(stack: ItemStack): Item? = baseItem

  /**
   * The vanilla check runs first. Non-living entities pass, and so does a stack with no details or
   * no requirements.
   */
  override fun canEquip(stack: ItemStack, armorType: EquipmentSlot, entity: Entity): Boolean {
    if (!super.canEquip(stack, armorType, entity)) return false
    if (entity !is LivingEntity) return true

    return stack.equipmentDetails?.getEquipRequirements(stack)?.canAccess(entity) ?: true
  }

  /**
   * The slot comes only from the configured slot's parent. The stack argument is ignored.
   */
  override fun getEquipmentSlot(stack: ItemStack?): EquipmentSlot? {
    return equipmentSlot.parent
  }

  /**
   * Rewrites decoration data in the passed tag in place through migrateDecorationTags.
   */
  override fun m_142312_(tag: CompoundTag) {
    tag.migrateDecorationTags()
  }

  override fun isBookEnchantable(stack: ItemStack, book: ItemStack): Boolean = false
}
