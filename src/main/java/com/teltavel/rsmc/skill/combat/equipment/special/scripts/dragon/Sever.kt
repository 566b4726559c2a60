/*
 * Runs as a special attack's on-attack hook and switches the target's prayer state off through its
 * prayer data. The call sits inside the event's damage block, so it is tied to the hit's damage
 * step rather than run at once.
 */
package com.teltavel.rsmc.skill.combat.equipment.special.scripts.dragon

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttackScript

/**
 * Turns the target's prayers off.
 */
class Sever : SpecialAttackScript {
    override fun onAttack(event: AttackEvent.OnAttack) {
        event.damage {
            event.other.rsmc.prayer.setActive(event.other, false)
        }
    }
}
