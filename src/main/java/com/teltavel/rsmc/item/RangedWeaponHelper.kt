/*
 * Shared logic for ranged weapons: gated firing, random ammunition consumption synced to the
 * player, and construction of positioned projectiles.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.useCooldown
import com.teltavel.rsmc.entity.aiming.AimingStrategy
import com.teltavel.rsmc.entity.projectile.EntityProjectile
import com.teltavel.rsmc.packets.ConsumeStackMessage
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.skill.combat.AttackInstance
import com.teltavel.rsmc.skill.combat.equipmentDetails
import com.teltavel.rsmc.world.component1
import com.teltavel.rsmc.world.component2
import com.teltavel.rsmc.world.component3
import net.minecraft.server.level.ServerPlayer
import net.minecraft.sounds.SoundEvents
import net.minecraft.sounds.SoundSource
import net.minecraft.stats.Stats
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraftforge.network.PacketDistributor

object RangedWeaponHelper {
  /**
   * Each gate (item type, equip requirements, weapon usability, cooldown) returns false before
   * anything happens; requirements that are absent count as passed.
   */
  fun useAttack(stack: ItemStack, entity: LivingEntity, world: Level, heading: AimingStrategy): Boolean {
    val weapon = stack.m_41720_() as? RangedWeapon ?: return false

    if (stack.equipmentDetails?.getEquipRequirements(stack)?.checkAndNotify(entity) == false) {
      return false
    }

    if (!weapon.canUseWeapon(stack, world, entity)) {
      return false
    }

    // A true result from useCooldown means the "lastAttack" timer, sized by getAttackTime, is
    // still running, so the attack is refused.
    val lastAttack = entity.useCooldown("lastAttack", weapon.getAttackTime(stack))
    if (lastAttack) {
      return false
    }

    // The projectile is spawned only when f_46443_ is false, while the sound below plays in both
    // cases.
    if (!world.f_46443_) {
      weapon.createProjectile(world, entity)?.let {
        it.shoot(entity, heading, weapon.velocity, 0.1f)
        world.m_7967_(it)
      }
    }

    val (x, y, z) = entity.m_20182_()

    // A non-player shooter passes null as the player. With a random float r in [0, 1), pitch runs
    // from 1/1.2 + 0.5 ≈ 1.33 down towards 1/1.6 + 0.5 = 1.125.
    world.m_6263_(
      entity as? Player,
      x, y, z,
      SoundEvents.f_11687_,
      SoundSource.PLAYERS,
      1.0f,
      1.0f / (entity.m_21187_().nextFloat() * 0.4f + 1.2f) + 0.5f
    )

    return true
  }

  /**
   * The stat is awarded before any early return, so it counts even when no ammunition is taken.
   */
  fun onPlayerUse(item: Item, player: Player, getStack: (Player) -> ItemStack) {
    player.m_36246_(Stats.f_12982_.m_12902_(item))

    if (player.m_7500_()) {
      return
    }

    if (player.f_19853_.f_46443_) {
      return
    }

    // Half the time nothing is consumed.
    if (player.m_21187_().nextDouble() < 0.5) {
      return
    }

    getStack(player).also { stack -> stack.m_41764_(stack.m_41613_() - 1) }

    // Tells the player's client that one item was consumed from the stack getStack selects.
    RSMCPacketHandler.send(PacketDistributor.PLAYER.with { player as ServerPlayer }, ConsumeStackMessage(1, getStack))
  }

  fun createProjectileEntity(
    projectileType: EntityType<EntityProjectile>,
    level: Level,
    entity: LivingEntity,
    color: Int,
    includeAmmo: Boolean
  ): EntityProjectile? {
    // Returns null if m_20615_ yields no entity; otherwise the projectile starts at the shooter's
    // position raised by m_20192_ and is tied to the shooter through m_5602_.
    return projectileType.m_20615_(level)?.apply {
      val (x, y, z) = entity.m_20182_()

      this.m_20343_(x, y + entity.m_20192_(), z)
      this.m_5602_(entity)
      this.color = color
      this.attackInstance = AttackInstance(entity, includeAmmo)
    }
  }
}
