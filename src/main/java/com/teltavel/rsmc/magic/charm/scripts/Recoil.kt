/*
 * When the holder lands a hit, deals a scaled share of that damage back to the other entity,
 * credited to the holder, and spends charges in proportion to it.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap

import net.minecraft.world.damagesource.EntityDamageSource

class Recoil(
    private val chargesPerDamage: Double,
    private val scale: Double
) : CharmScript {

    override fun registerEvents(charm: Charm) {
        charm.set(AttackEvent.OnAttack::class, ::onDamaged)
    }

    private fun onDamaged(context: CharmEventContext, event: AttackEvent.OnAttack) {
        event.damage {
            val entity = context.entity
            // The floor of 1 means 1 damage at scale 0.5 still recoils 1, not 0.5.
            val recoil = (amount * scale * context.power).coerceAtLeast(1.0).toFloat()
            event.other.m_6469_(EntityDamageSource("status_effect", entity), recoil)
            // toInt truncates, so 1 recoil at 0.5 charges per damage spends no charges.
            context.useCharges((recoil * chargesPerDamage).toInt())
        }
    }

    override fun getProperties() = propMap(::scale, ::chargesPerDamage)
}
