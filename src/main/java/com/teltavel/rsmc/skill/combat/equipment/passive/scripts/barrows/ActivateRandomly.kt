/*
 * Rolls m_21187_().nextDouble() once per event. A chance of 0.25 passes about one event in four, 0
 * never passes, and 1 or more always passes.
 */
package com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows

import com.teltavel.rsmc.event.combat.CombatEvent
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffectScript

/**
 * Active on a [chance] of the events.
 */
class ActivateRandomly(private val chance: Double) : PassiveEffectScript {
    override fun isActive(event: CombatEvent) = event.entity.m_21187_().nextDouble() < chance

    override fun getProperties() = propMap(::chance)
}
