/*
 * Boosts regeneration amounts for one configured target, scales the boost by charm power, and
 * spends charges on each matching event.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.RegenerationEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap

class Regeneration(
    private val target: RegenerationEvent.Target,
    private val charges: Int,
    private val amountScale: Double
) : CharmScript {

    override fun registerEvents(charm: Charm) {
        charm.set(RegenerationEvent::class, ::onRegen)
    }

    private fun onRegen(context: CharmEventContext, event: RegenerationEvent) {
        if (event.target != target) return
        // With amountScale 0.5 and power 2 the factor is 2, which doubles the amount; charges are
        // spent only after the target check passes.
        event.amount.value *= (1 + amountScale * context.power)
        context.useCharges(charges)
    }

    override fun getProperties() = propMap(::target, ::charges, ::amountScale)
}
