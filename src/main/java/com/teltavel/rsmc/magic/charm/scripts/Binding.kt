/*
 * Shortens the essence-binding cooldown in proportion to the charm's power, spending charges on
 * each binding event that is not canceled.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.skill.BindEssenceEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap

class Binding(val charges: Int, val amountScale: Double, val cooldownScale: Double) : CharmScript {

    override fun registerEvents(charm: Charm) {
        charm[BindEssenceEvent::class] = this::onBindEssence
    }

    fun onBindEssence(context: CharmEventContext, event: BindEssenceEvent) {
        if(event.isCanceled) return
        val power = context.power
        // Cooldown 100, cooldownScale 0.25 and power 2 give 100 × 0.5 = 50; toInt truncates any
        // fraction toward zero.
        event.cooldown = (event.cooldown * (1 - (cooldownScale * power))).toInt()
        context.useCharges(charges)
    }

    override fun getProperties(): Map<String, Any?> = propMap(this::charges, this::amountScale, this::cooldownScale)
}
