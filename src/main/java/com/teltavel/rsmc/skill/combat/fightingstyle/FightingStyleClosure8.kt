/*
 * Passes XP unchanged to controlled, so the combat type splits it; it serves as a fighting style's
 * XP handler.
 */
package com.teltavel.rsmc.skill.combat.fightingstyle

import net.minecraft.world.entity.LivingEntity
import com.teltavel.rsmc.skill.combat.combattype.CombatType

internal object FightingStyleClosure8 : (LivingEntity, Double, CombatType) -> Unit {
    override fun invoke(entity: LivingEntity, exp: Double, type: CombatType) {
        controlled(entity, exp, type)
    }
}
