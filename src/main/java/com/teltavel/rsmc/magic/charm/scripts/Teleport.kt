/*
 * Charm script that, when used, moves the charm's entity through the standard Teleport spell's
 * helper to fixed coordinates, an optional rotation and a dimension name. It then spends charges
 * divided by power raised to chargeScale, and always reports success.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap
import kotlin.math.pow
import net.minecraft.world.level.Level

class Teleport(
    val charges: Int,
    val chargeScale: Double,
    dimension: String?,

    val x: Double,
    val y: Double,
    val z: Double,
    val xRot: Double?,
    val yRot: Double?,

) : CharmScript {
    /**
     * A null dimension falls back to the string form of the key from Level.f_46428_.
     */
    val dimension = dimension ?: Level.f_46428_.m_135782_().toString()

    override fun use(context: CharmEventContext, world: Level): Boolean {
        // Higher power lowers the number of charges used
        val d = context.power.pow(chargeScale)
        // A non-positive or NaN result falls back to 1.0, so the full charges are spent and no
        // division by zero occurs. For example, power 4, chargeScale 0.5 and charges 10 give d =
        // 2, so 5 charges are used, and toInt truncates any fraction.
        val div = if(d > 0) d else 1.0
        val entity = context.entity

        com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.Teleport.teleport(entity, dimension, x, y, z, xRot, yRot)
        context.useCharges((charges / div).toInt())

        return true
    }

    override fun getProperties(): Map<String, Any?> {
        return propMap(
            ::charges,
            ::chargeScale,
            ::dimension,
            ::x,
            ::y,
            ::z,
            ::xRot,
            ::yRot
        )
    }
}
