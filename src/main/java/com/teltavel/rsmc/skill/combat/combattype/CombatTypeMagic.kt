package com.teltavel.rsmc.skill.combat.combattype

import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.HitStat
import net.minecraft.world.entity.LivingEntity
import kotlin.reflect.KProperty0

/**
 * The magic combat type, a class of its own so magic attacks can be told apart.
 */
class CombatTypeMagic(
    name: String,
    multiplier: Double,
    attackLevel: SkillBase,
    strengthLevel: SkillBase,
    defenceLevel: SkillBase,
    attackStats: List<HitStat>,
    strengthStats: EquipmentStat,
    inferiors: KProperty0<CombatType>,
    superiors: KProperty0<CombatType>,
    stats: (LivingEntity) -> HitStat,
) : CombatType(name, multiplier, attackLevel, strengthLevel, defenceLevel, attackStats, strengthStats, inferiors, superiors, stats)
