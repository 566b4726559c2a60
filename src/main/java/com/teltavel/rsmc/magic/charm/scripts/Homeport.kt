/*
 * When used, this charm teleports the player to the coordinates read from the level's spawn data
 * and spends charges, scaled down by charm power.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.Teleport
import com.teltavel.rsmc.plugins.propMap
import net.minecraft.world.level.Level
import kotlin.math.pow

class Homeport(
    val charges: Int,
    private val chargeScale: Double
) : CharmScript {
    override fun getProperties(): Map<String, Any?> {
        return propMap(::charges)
    }

    override fun use(context: CharmEventContext, world: Level): Boolean {
        // A non-positive or NaN result falls back to 1.0, leaving the full cost. With power 2 and
        // chargeScale 1, 10 charges cost 5, and toInt truncates 10/3 to 3.
        val scale = context.power.pow(chargeScale).let { if (it > 0) it else 1.0 }
        val player = context.entity
        val level = player.f_19853_
        val spawn = level.m_6106_()
        Teleport.teleport(player, Level.f_46428_.m_135782_().toString(), spawn.m_6789_().toDouble(), spawn.m_6527_().toDouble(), spawn.m_6526_().toDouble(), null, null)
        context.useCharges((charges.toDouble() / scale).toInt())
        return true
    }
}
