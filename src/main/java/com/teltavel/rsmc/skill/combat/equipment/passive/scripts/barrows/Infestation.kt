package com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffectScript
import kotlin.math.min

class Infestation : PassiveEffectScript {
    override fun onAttack(event: AttackEvent.OnAttack) {
        event.damage {
            // Heal the attacker by the damage dealt, capped at the target's remaining health
            val trueAmount = min(event.other.m_21223_(), amount.toFloat())
            event.entity.m_5634_(trueAmount)
        }
    }
}
