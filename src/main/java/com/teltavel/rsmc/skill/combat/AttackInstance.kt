/*
 * Captures, at construction, the attacker's usable special attack and a map of its summed worn
 * stats, so later combat code reads one fixed snapshot.
 */
package com.teltavel.rsmc.skill.combat

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttack

import net.minecraft.world.entity.LivingEntity

class AttackInstance(
    val attacker: LivingEntity,
    includeAmmo: Boolean = false
) {
    companion object {
        private fun getSpecialAttack(attacker: LivingEntity) : SpecialAttack? {
            if (!attacker.rsmc.isSpecialActive) {
                return null
            }

            val stack = attacker.mainHandItem
            // This is null when the held stack has no special attack or when canUse rejects the
            // attacker.
            return stack.specialAttack?.takeIf { it.canUse(attacker) }
        }
    }

    val specialAttack = getSpecialAttack(attacker)
    val stats = CombatCalculator.getWornStats(attacker, includeAmmo).toMap()
}
