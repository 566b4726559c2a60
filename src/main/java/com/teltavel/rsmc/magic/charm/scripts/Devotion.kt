/*
 * A charm script that hooks sacrifice and bone-burying events to multiply the amount gained,
 * scaling the multiplier by the context's power. Sacrifices also get a shortened cooldown, and
 * each handled event spends the configured charges once.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.skill.BuryBonesEvent
import com.teltavel.rsmc.event.skill.SacrificeItemEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap

class Devotion(
    val charges: Int,
    val cooldownScale: Double,
    val minExtra: Int,
    val maxExtra: Int,
) : CharmScript {

    override fun registerEvents(charm: Charm) {
        charm[SacrificeItemEvent::class] = { c, e -> onSacrifice(c, e) }
        charm[BuryBonesEvent::class] = { c, e -> onBury(c, e) }
    }

    private fun onSacrifice(context: CharmEventContext, event: SacrificeItemEvent) {
        // The cooldown is scaled by one minus cooldownScale times power and then truncated; for
        // example, 100 with scale 0.5 and power 0.4 gives 80.
        event.cooldown = (event.cooldown * (1 - (cooldownScale * context.power))).toInt()
        event.amount = event.amount * getMultiplier(context)
    }

    private fun onBury(context: CharmEventContext, event: BuryBonesEvent) {
        event.amount = event.amount * getMultiplier(context)
    }

    private fun getMultiplier(context: CharmEventContext): Int {
        context.useCharges(charges)
        // The maxExtra-times-power term is truncated before minExtra is added; for example,
        // maxExtra 3, power 0.5 and minExtra 1 give 2.
        return (maxExtra * context.power).toInt() + minExtra
    }

    override fun getProperties(): Map<String, Any?> = propMap(
        this::charges,
        this::cooldownScale,
        this::minExtra,
        this::maxExtra
    )

}
