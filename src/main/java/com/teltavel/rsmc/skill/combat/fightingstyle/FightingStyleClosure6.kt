/*
 * Picks the defence skill of a combat type, for use as a fighting style's skill selector.
 */
package com.teltavel.rsmc.skill.combat.fightingstyle

import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.combat.combattype.CombatType

internal object FightingStyleClosure6 : (CombatType) -> SkillBase {
    override fun invoke(type: CombatType): SkillBase = type.defenceSkill
}
