/*
 * Runs as a special attack's on-attack hook and, within the hit's damage step, lowers the target's
 * Defence by 30% of its current effective level.
 */
package com.teltavel.rsmc.skill.combat.equipment.special.scripts.dragon

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttackScript

/**
 * Lowers the target's Defence by 30%.
 */
class Smash : SpecialAttackScript {
    override fun onAttack(event: AttackEvent.OnAttack) {
        event.damage {
            val defence = event.other.rsmc.skills[Skills.DEFENCE]
            // The reduction rounds down. An effective level of 75 gives 22.5, truncated to 22.
            // Levels of 3 or less give under 1 and are not lowered at all.
            defence.boostOrReduce(-(defence.effectiveLevel * 0.3).toInt())
        }
    }
}
