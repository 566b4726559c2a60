/*
 * Decides where an entity's combat XP goes: each style either sends the full amount to one skill
 * picked from the combat type, or lets the combat type split it.
 */
package com.teltavel.rsmc.skill.combat.fightingstyle

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import net.minecraft.world.entity.LivingEntity

private fun targeted(skill: (CombatType) -> SkillBase): (LivingEntity, Double, CombatType) -> Unit {
    return { entity, xp, type ->
        entity.rsmc.skills.getSkill(skill(type)).addXP(xp, entity)
    }
}

/**
 * Hands the whole amount to the combat type, which decides the split.
 */
internal fun controlled(entity: LivingEntity, exp: Double, type: CombatType) {
    type.splitExp(exp, entity)
}

/**
 * Where an entity's combat XP goes, and the level bonuses it gives to the skills involved.
 */
enum class FightingStyle(val bonuses: Map<SkillBase, Double>, private val exp: (LivingEntity, Double, CombatType) -> Unit) {
    ACCURATE(CombatTypes.associate { it.accuracySkill to 3.0 }, targeted(FightingStyleClosure2)),
    AGGRESSIVE(CombatTypes.associate { it.powerSkill to 3.0 }, targeted(FightingStyleClosure4)),
    DEFENSIVE(CombatTypes.associate { it.defenceSkill to 3.0 }, targeted(FightingStyleClosure6)),
    /**
     * Gives one entry per distinct skill, each worth 1.0, even when several combat types share a
     * skill.
     */
    CONTROLLED(CombatTypes.flatMap { listOf(it.accuracySkill, it.powerSkill, it.defenceSkill) }.associateWith { 1.0 }, FightingStyleClosure8);

    fun handleExp(entity: LivingEntity, xp: Double, type: CombatType) = exp(entity, xp, type)

    /**
     * mod keeps negative steps in range: ACCURATE cycled by -1 gives index (0-1).mod(4)=3, which
     * is CONTROLLED.
     */
    fun cycle(direction: Int) = values()[(ordinal + direction).mod(values().size)]
}
