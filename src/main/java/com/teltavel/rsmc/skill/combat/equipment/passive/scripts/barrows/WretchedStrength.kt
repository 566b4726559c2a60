/*
 * Raises each attack's amount by a "gear" modifier computed from the attacking entity.
 */
package com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.event.combat.Modifier
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffectScript

class WretchedStrength : PassiveEffectScript {
    override fun onAttack(event: AttackEvent.OnAttack) {
        // For example, entity values 5 and 20 give 1.0 - 0.25, a modifier of 0.75.
        event.modify {
            // Bonus grows with the attacker's missing health fraction
            amount += Modifier("gear", 1.0 - (event.entity.m_21223_() / event.entity.m_21233_()))
        }
    }
}
