/*
 * Makes a held staff cast the player's selected spell from their spell book, but only from the
 * hand given by the stack's weaponDetails. The same preferred hand picks the equipment slot.
 * Equipment stats come from an EquipmentDetails entry keyed by the staff's wood. A stack counts as
 * damageable only when getMaxDamage returns a positive value, and enchanting from books is always
 * refused.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.magic.spell.MagicUtils
import com.teltavel.rsmc.skill.combat.weaponDetails
import com.teltavel.rsmc.skill.combat.equipment.detail.EquipmentDetail
import com.teltavel.rsmc.skill.combat.equipment.detail.EquipmentDetailProvider
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level

open class ItemStaffBasic(properties: Properties): Item(properties), EquipmentDetailProvider {
    override fun m_7203_(world: Level, player: Player, hand: InteractionHand): InteractionResultHolder<ItemStack> {
        val stack = player.m_21120_(hand)

        // If weaponDetails is null, null never equals the hand, so an unconfigured stack always
        // fails.
        if (stack.weaponDetails?.preferredHand != hand) {
            return stack.fail
        }

        // The result of the cast decides between success and fail. The stack is not changed here.
        return if (MagicUtils.castSpell(player, player.rsmc.spellBook.selectedSpell))
            stack.success
        else stack.fail
    }

    override fun getEquipmentDetails(stack: ItemStack): EquipmentDetail? {
        val wood = stack.staffWood ?: return null
        val name = wood.materialName ?: return null
        // The key is "staff." plus the material name, so a wood named oak looks up staff.oak.
        return EquipmentDetails["staff.$name"]
    }

    override fun isDamageable(stack: ItemStack): Boolean {
        // A getMaxDamage of 0 or less makes the staff unbreakable. In ItemStaff that happens when
        // the stack has no wood and the parent's value is not positive.
        return getMaxDamage(stack) > 0
    }

    override fun getEquipmentSlot(stack: ItemStack): EquipmentSlot? {
        val hand = stack.weaponDetails?.preferredHand ?: return null

        // Any hand other than MAIN_HAND maps to OFFHAND, and a missing preferred hand gives null
        // above.
        return if (hand == InteractionHand.MAIN_HAND)  EquipmentSlot.MAINHAND else EquipmentSlot.OFFHAND
    }

    override fun isBookEnchantable(stack: ItemStack, book: ItemStack): Boolean {
        return false
    }
}
