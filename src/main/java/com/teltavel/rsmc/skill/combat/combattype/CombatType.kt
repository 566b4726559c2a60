package com.teltavel.rsmc.skill.combat.combattype

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.HitStat
import com.teltavel.rsmc.util.NamedObject
import net.minecraft.world.entity.LivingEntity
import kotlin.reflect.KProperty0

/**
 * Melee, ranged or magic: the skills and stats an attack uses, and the combat triangle
 * (strong against [inferiors], weak against [superiors]). [multiplier] is the combat XP per damage.
 */
open class CombatType(
    override val name: String,
    val multiplier: Double,
    attackLevel: SkillBase,
    strengthLevel: SkillBase,
    defenceLevel: SkillBase,
    attackStats: List<HitStat>,
    strengthStats: EquipmentStat,
    private val inferiors: KProperty0<CombatType>,
    private val superiors: KProperty0<CombatType>,
    private val stats: (LivingEntity) -> HitStat,
) : NamedObject {
    val accuracySkill = attackLevel
    val powerSkill = strengthLevel
    val defenceSkill = defenceLevel
    val hitStats = attackStats
    val powerStat = strengthStats

    val strength: CombatType get() = inferiors.get()
    val weakness: CombatType get() = superiors.get()

    /**
     * The hit stat [entity] attacks with.
     */
    fun getHitStat(entity: LivingEntity) = stats(entity)

    /**
     * Shares [xp] equally between the accuracy, power and defence skills.
     */
    open fun splitExp(xp: Double, entity: LivingEntity) {
        listOf(accuracySkill, powerSkill, defenceSkill).forEach { entity.rsmc.skills[it].addXP(xp / 3, entity) }
    }

    override fun toString() = name
}
