/*
 * Aims from the shooter's position at the attacker's current target as a unit vector, or gives
 * null when the attacker has no target.
 */
package com.teltavel.rsmc.entity.aiming

import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.Mob
import net.minecraft.world.phys.Vec3

class TargetedProjectileHeading(private val attacker: Mob): AimingStrategy {
    override fun getDirection(shooter: Entity): Vec3? {
        return attacker.target?.position()?.subtract(shooter.position())?.normalize()
    }
}
