/*
 * Inside the block given to event.damage, it passes -levels to the target's Strength
 * boostOrReduce, so levels 3 passes -3.
 */
package com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffectScript

/**
 * Lowers the target's Strength by [levels].
 */
class BlightedAura(private val levels: Int) : PassiveEffectScript {
    override fun onAttack(event: AttackEvent.OnAttack) {
        event.damage {
            event.other.rsmc.skills[Skills.STRENGTH].boostOrReduce(-levels)
        }
    }

    override fun getProperties() = propMap(::levels)
}
