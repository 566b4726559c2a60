package com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows

import com.teltavel.rsmc.event.combat.RollEvent
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffectScript

/**
 * The target's defence roll counts for nothing, so the hit lands.
 */
class Defiler : PassiveEffectScript {
    override fun onRollOther(event: RollEvent.Other) {
        event.scale.force = { 0.0 }
    }
}
