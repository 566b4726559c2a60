/*
 * Ammunition kinds, each holding a function that yields its projectile entity type when called.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.entity.projectile.EntityProjectile
import com.teltavel.rsmc.library.entity.EntityLibrary
import net.minecraft.world.entity.EntityType

enum class ProjectileType(val entityType: () -> EntityType<EntityProjectile>) {
  ARROW(EntityLibrary::arrow),
  BOLT(EntityLibrary::bolt),
  /**
   * Shares the bolt entity type with BOLT.
   */
  BOLT_RACK(EntityLibrary::bolt)
}
