/*
 * Shortens the cooldown set by fire-making events by a power-scaled fraction and spends a fixed
 * charge count every time.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.skill.MakeFireEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap

class Scorch(
    private val charges: Int,
    private val cooldownScale: Double
) : CharmScript {

    override fun registerEvents(charm: Charm) {
        charm.set(MakeFireEvent::class, ::onFireMake)
    }

    private fun onFireMake(context: CharmEventContext, event: MakeFireEvent) {
        // At cooldown 100, scale 0.25 and power 1 the result is 75; toInt drops any fraction.
        event.cooldown = (event.cooldown * (1 - cooldownScale * context.power)).toInt()
        context.useCharges(charges)
    }

    override fun getProperties() = propMap(::charges, ::cooldownScale)
}
