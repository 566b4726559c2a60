/*
 * Runs as a special attack's on-attack hook and, in the hit's damage step, applies a "freeze"
 * status effect to the target with the attacker's uuid recorded as its source.
 */
package com.teltavel.rsmc.skill.combat.equipment.special.scripts.godsword

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttackScript
import com.teltavel.rsmc.statuseffects.StatusEffectInstance
import com.teltavel.rsmc.statuseffects.applyStatusEffect

/**
 * Freezes the target for [duration] ticks.
 */
class IceCleave(private val duration: Int) : SpecialAttackScript {
    override fun onAttack(event: AttackEvent.OnAttack) {
        event.damage {
            // The new instance starts with an empty data map.
            event.other.applyStatusEffect(StatusEffectInstance("freeze", duration, event.entity.uuid, LinkedHashMap()))
        }
    }

    /**
     * Lists duration as this script's property.
     */
    override fun getProperties() = propMap(::duration)
}
