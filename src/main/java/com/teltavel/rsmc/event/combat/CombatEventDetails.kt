package com.teltavel.rsmc.event.combat

import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttack
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.LivingEntity

/**
 * A description of an [attack] that has been made.
 */
data class CombatEventDetails(
    /** The initiator of an [attack] */
    val entity: LivingEntity,
    /** The target of an [attack] */
    val other: LivingEntity,
    /** A description of the [type] of [attack] being made */
    val type: CombatType,
    /**
     * A special attack being performed,
     * and [null] otherwise.
     */
    val specialAttack: SpecialAttack?,
    /** The source of damage for the [attack] */
    val damageSource: DamageSource,
) {
    /** The same attack seen from the target's side, without the special attack */
    fun forOther(): CombatEventDetails {
        return copy(
            entity = other,
            other = entity,
            specialAttack = null
        )
    }
}
