package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap

/**
 * Uses [charges] each time the wearer is attacked (the charm's effect is its stats).
 */
class ConsumeOnAttacked(private val charges: Int) : CharmScript {

    override fun registerEvents(charm: Charm) {
        // Only OnAttacked is registered, so no other attack event spends charges.
        charm.set(AttackEvent.OnAttacked::class, ::onAttacked)
    }

    private fun onAttacked(context: CharmEventContext, event: AttackEvent.OnAttacked) {
        // The same charges are spent on every attack, whatever it did. The event is not inspected.
        context.useCharges(charges)
    }

    /**
     * Exposes charges as the script's only property.
     */
    override fun getProperties() = propMap(::charges)
}
