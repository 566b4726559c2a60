/*
 * Adds one fixed damage Modifier to the attack amount whenever an attack event reaches it, so the
 * same boost works as both a special attack and a passive effect.
 */
package com.teltavel.rsmc.skill.combat.equipment.special.scripts.misc

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.event.combat.Modifier
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffectScript
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttackScript

class DamageBoost(private val damageModifier: Modifier) : SpecialAttackScript, PassiveEffectScript {
    override fun onAttack(event: AttackEvent.OnAttack) {
        event.modify {
            amount += damageModifier
        }
    }

    /**
     * Exposes the stored modifier, built from its property reference, as this script's only
     * property.
     */
    override fun getProperties(): Map<String, Any?> {
        return propMap(::damageModifier)
    }
}
