package com.teltavel.rsmc.skill.combat.fightingstyle

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import net.minecraft.world.entity.LivingEntity

private fun targeted(skill: (CombatType) -> SkillBase): (LivingEntity, Double, CombatType) -> Unit {
    return { entity, xp, type ->
        entity.rsmc.skills.getSkill(skill(type)).addXP(xp, entity)
    }
}

internal fun controlled(entity: LivingEntity, exp: Double, type: CombatType) {
    type.splitExp(exp, entity)
}
