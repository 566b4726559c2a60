/*
 * Turns the shooter's yaw and pitch, given in degrees, into a unit vector so that a projectile
 * flies the way the entity faces.
 */
package com.teltavel.rsmc.entity.aiming

import com.teltavel.rsmc.entity.mob.getRad
import net.minecraft.util.Mth
import net.minecraft.world.entity.Entity
import net.minecraft.world.phys.Vec3

object AimedProjectileHeading : AimingStrategy {
    override fun getDirection(shooter: Entity): Vec3 {
        val yawRad = (shooter.yRot).getRad()
        val pitchRad = (shooter.xRot).getRad()

        val x = -Mth.sin(yawRad) * Mth.cos(pitchRad)
        // The pitch is negated because a negative pitch looks up: a pitch of -90 gives y = 1.
        val y = -Mth.sin(pitchRad)
        val z = Mth.cos(yawRad) * Mth.cos(pitchRad)

        return Vec3(x.toDouble(), y.toDouble(), z.toDouble())
    }
}
