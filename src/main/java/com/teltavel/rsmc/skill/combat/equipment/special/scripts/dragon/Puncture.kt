package com.teltavel.rsmc.skill.combat.equipment.special.scripts.dragon

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttackScript
import com.teltavel.rsmc.skill.combat.equipment.special.scripts.misc.ResetCooldown

/**
 * Two quick stabs: the attack cooldown is reset so the next hit follows at once.
 */
class Puncture : SpecialAttackScript {
    override fun onAttack(event: AttackEvent.OnAttack) = ResetCooldown.resetCooldown(event)
}
