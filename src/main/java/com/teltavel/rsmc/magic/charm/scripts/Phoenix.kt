/*
 * Restores a share of its holder's m_21233_() value whenever an incoming hit leaves the
 * post-damage ratio in range, and spends a fixed charge count each time it fires.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap

class Phoenix(
    private val charges: Int,
    private val threshold: Double,
    private val restoreAmount: Float
) : CharmScript {

    override fun registerEvents(charm: Charm) {
        charm.set(AttackEvent.OnAttacked::class, ::onDamaged)
    }

    private fun onDamaged(context: CharmEventContext, event: AttackEvent.OnAttacked) {
        event.damage {
            val entity = context.entity
            // Heal only when the hit leaves the entity alive but below the health threshold
            val percent = (entity.m_21223_() - amount) / entity.m_21233_()
            // For example, 20 minus 15 damage over 20 gives 0.25, which passes at threshold 0.3
            // and power 1; a ratio at or below zero returns early and spends nothing.
            if (percent <= 0.0 || percent > threshold * context.power) {
                return@damage
            }

            val restore = entity.m_21233_() * restoreAmount
            entity.m_5634_(restore)

            context.useCharges(charges)
        }
    }

    override fun getProperties() = propMap(::charges, ::threshold, ::restoreAmount)
}
