package com.teltavel.rsmc.skill.combat.equipment.special.scripts.godsword

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttackScript
import kotlin.math.max

/**
 * Heals the attacker by [healScale] of the damage (at least [minHeal]) and restores prayer points by
 * [prayerScale] of it (at least [minPrayer]).
 */
class HealingBlade(
    private val healScale: Double,
    private val minHeal: Double,
    private val prayerScale: Double,
    private val minPrayer: Double,
) : SpecialAttackScript {
    override fun onAttack(event: AttackEvent.OnAttack) {
        event.damage {
            val entity = event.entity
            entity.heal(max(amount * healScale, minHeal).toFloat())
            entity.rsmc.prayer.addPoints(entity, max(amount * prayerScale, minPrayer))
        }
    }

    override fun getProperties() = propMap(::healScale, ::minHeal, ::prayerScale, ::minPrayer)
}
