/*
 * A ranged weapon whose projectile is built from a supplied entity type in a fixed colour and
 * launched at velocity 1.5. It has a fixed attack time and no extra condition on use. Right-click
 * runs the shared attack through RangedWeaponHelper with AimedProjectileHeading. If the attack
 * fails the use fails; otherwise the helper's player hook runs.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.entity.aiming.AimedProjectileHeading
import com.teltavel.rsmc.entity.projectile.EntityProjectile
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level

// A weapon thrown from the hand (javelin, throwing knife); the stack is its own ammunition
class ItemThrown(
    properties: Properties,
    private val color: Int,
    private val attackTime: Int,
    private val entityType: () -> EntityType<EntityProjectile>
) : Item(properties), RangedWeapon {
    override val velocity = 1.5f

    override fun getAttackTime(stack: ItemStack) = attackTime

    override fun canUseWeapon(stack: ItemStack, world: Level, entity: LivingEntity) = true

    /**
     * entityType is a supplier that is called on every throw, so the type only has to exist by the
     * time a projectile is made.
     */
    override fun createProjectile(world: Level, entity: LivingEntity): EntityProjectile? =
        RangedWeaponHelper.createProjectileEntity(entityType(), world, entity, color, false)

    override fun m_7203_(world: Level, player: Player, hand: InteractionHand): InteractionResultHolder<ItemStack> {
        val stack = player.m_21120_(hand)
        if (!RangedWeaponHelper.useAttack(stack, player, world, AimedProjectileHeading)) return stack.fail
        // The lambda reads the hand again each time the helper calls it, so it sees the stack in
        // the hand as it is then, not the one fetched above.
        RangedWeaponHelper.onPlayerUse(this, player) { it.m_21120_(hand) }
        return stack.success
    }
}
