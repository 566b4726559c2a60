/*
 * Runs as a special attack's on-attack hook that turns the hit's damage into level drains on the
 * target. Whatever one skill cannot absorb spills down a fixed order of skills.
 */
package com.teltavel.rsmc.skill.combat.equipment.special.scripts.godsword

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttackScript
import kotlin.math.ceil
import kotlin.math.min

/**
 * Drains the target's levels by the damage dealt times [scale]: Defence first, the rest from the next skills.
 */
class Warstrike(private val scale: Double) : SpecialAttackScript {
    override fun onAttack(event: AttackEvent.OnAttack) {
        event.damage {
            // Rounds up, so any positive product drains at least one level. For example, 7 damage
            // at scale 0.5 gives ceil(3.5) = 4.
            var drain = ceil(amount * scale).toInt()
            // The order is Defence, Strength, Prayer, Attack, Magic, Ranged. Any drain still left
            // after Ranged is dropped.
            for (base in listOf(Skills.DEFENCE, Skills.STRENGTH, Skills.PRAYER, Skills.ATTACK, Skills.MAGIC, Skills.RANGED)) {
                if (drain <= 0) break
                val skill = event.other.rsmc.skills[base]
                // A skill never loses more than its effective level. With 4 to drain and Defence
                // at 3, Defence loses 3 and 1 carries over to Strength. A skill at 0 loses nothing
                // and is passed over.
                val drained = min(drain, skill.effectiveLevel)
                skill.boostOrReduce(-drained)
                drain -= drained
            }
        }
    }

    override fun getProperties() = propMap(::scale)
}
