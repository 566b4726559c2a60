/*
 * Scales stamina regeneration for the charm's entity: positive amounts grow and negative ones
 * shrink in proportion to charm power times modifier, and charges are spent only on ticks where
 * the entity counter is a multiple of 20.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.RegenerationEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap
import kotlin.math.sign

class Agile(val charges: Int, val modifier: Double) : CharmScript {

    override fun registerEvents(charm: Charm) {
        charm[RegenerationEvent::class] = this::onStaminaRegen
    }

    fun onStaminaRegen(context: CharmEventContext, event: RegenerationEvent) {
        if(event.target != RegenerationEvent.Target.STAMINA) return
        // The sign of the amount sets the direction, and a zero amount leaves the event untouched
        // and spends no charges.
        val direction = sign(event.amount.value.toDouble()).toInt()
        if(direction == 0) return

        // With power 1 and modifier 0.5, an amount of 10 becomes 10 × 1.5 = 15, while −10 becomes
        // −10 × 0.5 = −5.
        event.amount.value = event.amount.value * (context.power * direction * modifier + 1)

        // charges are consumed once per second (every 20 ticks)
        if(context.entity.f_19797_ % 20 == 0) {
            context.useCharges(charges)
        }
    }

    override fun getProperties(): Map<String, Any?> = propMap(this::charges, this::modifier)
}
