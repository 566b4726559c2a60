package com.teltavel.rsmc.skill.combat.equipment.passive.scripts

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.combat.CombatEvent
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffectScript

/**
 * Active only against monsters of the wearer's slayer task.
 */
class RequireSlayerTask : PassiveEffectScript {
    override fun isActive(event: CombatEvent) = event.entity.rsmc.slayer.isValidForAssignment(event.other)
}
