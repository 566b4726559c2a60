/*
 * An ammo item that carries a projectile type and a colour and builds the matching projectile
 * entity.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.entity.projectile.EntityProjectile
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.Item
import net.minecraft.world.level.Level

class ItemAmmo(
  properties: Properties,
  val projectileType: ProjectileType,
  private val color: Int
) : Item(properties) {

  /**
   * Gets the entity type from the type's supplier on every call and passes the colour along with a
   * fixed true flag. The result may be null.
   */
  fun createEntity(world: Level, entity: LivingEntity): EntityProjectile? {
    return RangedWeaponHelper.createProjectileEntity(
      projectileType.entityType.invoke(),
      world,
      entity,
      color,
      true
    )
  }
}
