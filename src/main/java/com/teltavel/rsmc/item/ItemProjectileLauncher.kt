/*
 * Implements a ranged weapon that fires projectiles made from the ammo in the entity's equipment
 * ammo slot. canUseWeapon accepts only present ItemAmmo whose projectile type matches this
 * launcher and whose equip requirements do not fail, sending a message for each refusal.
 * createProjectile then casts that ammo to ItemAmmo, relying on that check. use runs only for the
 * stack's preferred hand, hands the attack to RangedWeaponHelper and, when the attack succeeds,
 * costs one durability on the server.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.entity.aiming.AimedProjectileHeading
import com.teltavel.rsmc.entity.projectile.EntityProjectile
import com.teltavel.rsmc.skill.combat.equipmentDetails
import com.teltavel.rsmc.skill.combat.weaponDetails
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level

open class ItemProjectileLauncher(
    properties: Properties,
    private val projectileType: ProjectileType,
    override val velocity: Float,
    private val attackTime: Int
) : Item(properties), RangedWeapon {

    override fun getAttackTime(stack: ItemStack): Int {
        return attackTime
    }

    override fun canUseWeapon(stack: ItemStack, world: Level, entity: LivingEntity): Boolean {
        val ammo = entity.rsmc.equipment.inventory.ammo
        if (ammo.isEmpty) {
            entity.sendMessage("info.bow.no_ammo", world)
            return false
        }
        if (ammo.item !is ItemAmmo) {
            entity.sendMessage("info.bow.not_ammo", world)
            return false
        }
        // Null equipment details or requirements make the comparison null != false, which is true,
        // so only an explicit false from checkAndNotify blocks the ammo.
        if(!(ammo.equipmentDetails?.getEquipRequirements(ammo)?.checkAndNotify(entity) != false))
            return false
        if ((ammo.item as ItemAmmo).projectileType == projectileType)
            return true
        entity.sendMessage("info.bow.invalid_ammo", world)

        return false
    }

    override fun use(world: Level, player: Player, hand: InteractionHand): InteractionResultHolder<ItemStack> {
        val stack = player.getItemInHand(hand)
        // Without weapon details the preferred hand is null and never equals hand, so the use
        // passes.
        if (stack.weaponDetails?.preferredHand != hand)
            return stack.pass
        val result = RangedWeaponHelper.useAttack(stack, player, world, AimedProjectileHeading)
        // A failed attack returns early, skipping durability loss and onPlayerUse.
        if(!result)
            return stack.fail
        if (!world.isClientSide)
            player.rsmc.equipment.damageHeldItems(1,player,hand)

        RangedWeaponHelper.onPlayerUse(this, player){
            it.rsmc.equipment.inventory.ammo
        }
        return stack.success
    }

    override fun createProjectile(world: Level, entity: LivingEntity): EntityProjectile? {
        // The cast assumes canUseWeapon has already confirmed the ammo item is ItemAmmo.
        return (entity.rsmc.equipment.inventory.ammo.item as ItemAmmo).createEntity(
            world,
            entity
        )
    }

    override fun getEquipmentSlot(stack: ItemStack): EquipmentSlot? {
        // Returns null when the stack has no weapon details.
        return stack.weaponDetails?.preferredHand?.let {
            if (it == InteractionHand.MAIN_HAND)
                EquipmentSlot.MAINHAND
            else EquipmentSlot.OFFHAND
        }
    }

    override fun hurtEnemy(stack: ItemStack, entity: LivingEntity, attacker: LivingEntity): Boolean {
        // Each melee hit costs one durability, and the break event always names the main hand.
        stack.hurtAndBreak(1, attacker) { it.broadcastBreakEvent(EquipmentSlot.MAINHAND) }
        return true
    }

    override fun isBookEnchantable(stack: ItemStack, book: ItemStack): Boolean {
        // Enchanted books cannot be applied to this item.
        return false
    }
}
