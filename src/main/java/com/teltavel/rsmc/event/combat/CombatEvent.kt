package com.teltavel.rsmc.event.combat

import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttack
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.event.entity.living.LivingEvent

abstract class CombatEvent(
    val details: CombatEventDetails
): LivingEvent(details.entity) {
    /** The initiator of an [attack] */
    final override fun getEntity(): LivingEntity {
        return details.entity
    }

    /** The target of an [attack] */
    val other: LivingEntity
        get() = details.other

    /** A description of the [type] of [attack] being made */
    val type: CombatType
        get() = details.type

    /**
     * A special attack being performed,
     * and [null] otherwise.
     */
    val specialAttack: SpecialAttack?
        get() = details.specialAttack

    /** The source of damage for the [attack] */
    val damageSource: DamageSource
        get() = details.damageSource
}
