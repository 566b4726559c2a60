/*
 * Resets combat timing on attack, and can be used as a special attack or a passive effect; the
 * companion function lets other scripts apply the same reset.
 */
package com.teltavel.rsmc.skill.combat.equipment.special.scripts.misc

import com.teltavel.rsmc.data.setCooldownAndSend
import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffectScript
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttackScript

class ResetCooldown : SpecialAttackScript, PassiveEffectScript {
    override fun onAttack(event: AttackEvent.OnAttack) {
        resetCooldown(event)
    }

    companion object {
        fun resetCooldown(event: AttackEvent.OnAttack) {
            event.attack {
                // Zeroing the target's hurt immunity lets the next hit register without waiting.
                event.other.invulnerableTime = 0
                event.entity.setCooldownAndSend("lastAttack", 0L)
            }
        }
    }
}
