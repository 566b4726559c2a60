/*
 * Listens only for AttackEvent.OnAttack and leaves the event untouched. The single configured
 * number is both what each attack spends and the only property getProperties reports.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap

/**
 * Uses [charges] each time the wearer attacks (the charm's effect is its stats).
 */
class ConsumeOnAttack(private val charges: Int) : CharmScript {

    override fun registerEvents(charm: Charm) {
        charm.set(AttackEvent.OnAttack::class, ::onAttack)
    }

    private fun onAttack(context: CharmEventContext, event: AttackEvent.OnAttack) {
        context.useCharges(charges)
    }

    override fun getProperties() = propMap(::charges)
}
