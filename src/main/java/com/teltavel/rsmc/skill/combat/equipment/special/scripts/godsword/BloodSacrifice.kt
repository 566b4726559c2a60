package com.teltavel.rsmc.skill.combat.equipment.special.scripts.godsword

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttackScript
import net.minecraft.world.damagesource.EntityDamageSource

/**
 * Deals [damage] more to the target as blood magic and heals the attacker by [heal].
 */
class BloodSacrifice(private val heal: Double, private val damage: Float) : SpecialAttackScript {
    override fun onAttack(event: AttackEvent.OnAttack) {
        event.damage {
            event.other.hurt(EntityDamageSource("status_effect", event.entity), damage)
            event.entity.heal(heal.toFloat())
        }
    }

    override fun getProperties() = propMap(::heal, ::damage)
}
