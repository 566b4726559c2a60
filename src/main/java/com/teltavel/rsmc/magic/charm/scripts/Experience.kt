/*
 * Boosts skill experience while the charm is active and drains charges in proportion to the
 * experience earned, through a handler registered for BonusExpEvent.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.skill.BonusExpEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap
import kotlin.math.ceil

class Experience(
    val chargePerExp: Double,
    val expScale: Double,
) : CharmScript {

    override fun registerEvents(charm: Charm) {
        charm[BonusExpEvent::class] = { c, e -> onExpGain(c, e) }
    }

    private fun onExpGain(context: CharmEventContext, event: BonusExpEvent) {
        event.bonusExp += event.originalExp * (expScale * context.power) // add power scaled exp
        // Cost rounds up: chargePerExp 0.1 with 25 original exp gives ceil(2.5) = 3 charges.
        context.useCharges(ceil(event.originalExp * chargePerExp).toInt())
    }

    override fun getProperties(): Map<String, Any?> = propMap(
        this::chargePerExp,
        this::expScale,
    )

}
