/*
 * Charm script that, on each cook event, shrinks the event's noBurn and cooldown values in
 * proportion to the charm's power, then spends a fixed number of charges; getProperties exposes
 * the three constructor values.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.skill.CookItemEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap

class Searing(
    val charges: Int,
    val noBurnScale: Double,
    val cooldownScale: Double
) : CharmScript {
    override fun registerEvents(charm: Charm) {
        charm.set(CookItemEvent::class, ::onItemCooked)
    }

    fun onItemCooked(context: CharmEventContext, event: CookItemEvent) {
        val power = context.power

        // Each value is multiplied by (1 − scale × power) and truncated: noBurn 40, noBurnScale
        // 0.25 and power 2 give 40 × 0.5 = 20.
        event.noBurn = (event.noBurn * (1 - noBurnScale * power)).toInt()
        event.cooldown = (event.cooldown * (1 - cooldownScale * power)).toInt()
        context.useCharges(charges)
    }

    override fun getProperties(): Map<String, Any?> {
        return propMap(::charges, ::noBurnScale, ::cooldownScale)
    }
}
