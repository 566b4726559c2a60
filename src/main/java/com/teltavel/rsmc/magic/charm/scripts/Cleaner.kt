/*
 * Raises a herb-cleaning event's amount and lowers its cooldown in proportion to the charm's
 * power, spending the configured charges on every clean.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.skill.CleanHerbEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap

/**
 * Cleans more grimy herbs at once and faster.
 */
class Cleaner(
    private val charges: Int,
    private val amountScale: Double,
    private val cooldownScale: Double
) : CharmScript {

    override fun registerEvents(charm: Charm) {
        charm.set(CleanHerbEvent::class, ::onClean)
    }

    private fun onClean(context: CharmEventContext, event: CleanHerbEvent) {
        // Both results truncate: an amount of 4 with scale 0.5 at power 1 becomes 6, and a
        // cooldown of 20 with scale 0.25 at power 2 becomes 10.
        event.amount = (event.amount * (1 + amountScale * context.power)).toInt()
        event.cooldown = (event.cooldown * (1 - cooldownScale * context.power)).toInt()
        context.useCharges(charges)
    }

    override fun getProperties() = propMap(::charges, ::amountScale, ::cooldownScale)
}
