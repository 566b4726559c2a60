package com.teltavel.rsmc.skill.prayer.standard.scripts

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.skill.prayer.PrayerScript

class Smite : PrayerScript {
    override fun onAttack(event: AttackEvent.OnAttack) {
        // Drains the target's prayer points by a quarter of the damage dealt.
        event.damage {
            val damage = (amount / 4F).toDouble()
            if (damage <= 0.0) return@damage
            event.other.rsmc.prayer.addPoints(event.other, -damage)
        }
    }
}
