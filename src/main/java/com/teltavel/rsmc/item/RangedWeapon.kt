/*
 * Contract RangedWeaponHelper.useAttack relies on: a usability check, a projectile factory and a
 * launch velocity.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.entity.projectile.EntityProjectile
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level

interface RangedWeapon : RightClickAttackProvider {
  val velocity: Float

  fun canUseWeapon(stack: ItemStack, world: Level, entity: LivingEntity): Boolean

  /**
   * Returning null makes useAttack skip spawning but still play the sound and succeed.
   */
  fun createProjectile(world: Level, entity: LivingEntity): EntityProjectile?
}
