/*
 * Defines the three combat types and registers each one on the object. Each type names the skills
 * used for attack, strength and defence and the equipment stats read for accuracy and power.
 * Inferiors and superiors are passed as property references, so a type can name one declared later
 * and have it read only when the reference is invoked. Together they form a cycle: melee over
 * ranged, ranged over magic, magic over melee.
 */
package com.teltavel.rsmc.skill.combat.combattype

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.util.IterableObject

object CombatTypes : IterableObject<CombatType>() {
    /**
     * Only melee chooses its hit stat per entity; ranged and magic always return one fixed hit
     * stat.
     */
    val melee: CombatType = register(CombatType(
        name = "melee",
        multiplier = 1.2,
        attackLevel = Skills.ATTACK,
        strengthLevel = Skills.STRENGTH,
        defenceLevel = Skills.DEFENCE,
        attackStats = listOf(
            EquipmentStats.stab,
            EquipmentStats.slash,
            EquipmentStats.crush,
        ),
        strengthStats = EquipmentStats.powerMelee,
        inferiors = ::ranged,
        superiors = ::magic,
        // A mob variant's melee type takes precedence over the equipped one
        stats = { it.rsmc.run { (variant?.meleeType ?: equipment.meleeType).stats } }
    ))

    val ranged: CombatType = register(CombatType(
        name = "ranged",
        multiplier = 1.2,
        attackLevel = Skills.RANGED,
        strengthLevel = Skills.RANGED,
        defenceLevel = Skills.DEFENCE,
        attackStats = listOf(
            EquipmentStats.ranged
        ),
        strengthStats = EquipmentStats.powerRanged,
        inferiors = ::magic,
        superiors = ::melee,
        stats = { EquipmentStats.ranged }
    ))

    /**
     * Built as CombatTypeMagic rather than CombatType, and uses half the multiplier of the other
     * two types.
     */
    val magic: CombatType = register(CombatTypeMagic(
        name = "magic",
        multiplier = 0.6,
        attackLevel = Skills.MAGIC,
        strengthLevel = Skills.MAGIC,
        defenceLevel = Skills.DEFENCE,
        attackStats = listOf(
            EquipmentStats.magic
        ),
        strengthStats = EquipmentStats.powerMagic,
        inferiors = ::melee,
        superiors = ::ranged,
        stats = { EquipmentStats.magic }
    ))
}
