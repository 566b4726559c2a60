/*
 * Holds the projectile settings of a spell. Def turns partly filled settings into complete ones by
 * taking each missing value from the shared default instance.
 */
package com.teltavel.rsmc.magic.spell

import kotlin.math.max

class SpellProjectileData(
    val velocity: Double,
    val projectileSpacing: Int,
    val maxAge: Int,
    val isFriendly: Boolean
) {
    companion object {
        val default = SpellProjectileData(0.5, 10, 200, false)
    }

    class Def(
        val velocity: Double?,
        val projectileSpacing: Int?,
        val maxAge: Int?,
        val isFriendly: Boolean?
    ) {
        fun getProjectile(): SpellProjectileData {
            // Spacing is clamped to at least 1, so a given 0 or -5 becomes 1. The other fields
            // pass through unchanged.
            return SpellProjectileData(velocity ?: default.velocity, max(projectileSpacing ?: default.projectileSpacing, 1),
                maxAge ?: default.maxAge, isFriendly ?: default.isFriendly)
        }
    }
}
