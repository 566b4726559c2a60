/*
 * Changes fishing catches for the charm's entity: cooldown shrinks and attempts grow in proportion
 * to charm power, and charges are spent on every catch event.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.skill.CatchFishEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap

class Angler(
    val charges: Int,
    val cooldownScale: Double,
    private val attemptScale: Double
) : CharmScript {

    override fun registerEvents(charm: Charm) {
        charm[CatchFishEvent::class] = this::onItemCaught
    }

    fun onItemCaught(context: CharmEventContext, event: CatchFishEvent) {
        // Truncated by toInt: cooldown 100, cooldownScale 0.2 and power 2 give 100 × 0.6 = 60.
        event.cooldown = (event.cooldown * (1 - (cooldownScale * context.power))).toInt()
        // Attempts 3, attemptScale 0.5 and power 1 give 3 × 1.5 = 4.5, truncated to 4.
        event.attempts = (event.attempts * (1 + (attemptScale * context.power))).toInt()
        context.useCharges(charges)
    }

    override fun getProperties(): Map<String, Any?> = propMap(this::charges, this::cooldownScale)
}
