/*
 * Picks a shooting direction for a shooter, or null if there is none.
 */
package com.teltavel.rsmc.entity.aiming

import net.minecraft.world.entity.Entity
import net.minecraft.world.phys.Vec3

interface AimingStrategy {
    fun getDirection(shooter: Entity): Vec3?
}
