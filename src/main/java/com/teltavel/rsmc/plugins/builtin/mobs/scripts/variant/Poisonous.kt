/*
 * On attack, this mob variant script may poison the other entity, with strength, decay and spacing
 * taken from its constructor values.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.scripts.variant

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.mobvariant.MobVariantScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.statuseffects.StatusEffectInstance
import com.teltavel.rsmc.statuseffects.applyStatusEffect

class Poisonous(val chance: Double, val amount: Double, val decay: Double, val spacing: Int) : MobVariantScript {

    override fun onAttack(event: AttackEvent.OnAttack) = event.damage {
        // Skips when amount is not positive or the random roll exceeds chance: with chance 0.25, a
        // roll of 0.3 applies nothing.
        if (this.amount <= 0 || event.entity.random.nextDouble() > chance) return@damage

        val effectAmount = propMap(this@Poisonous::amount, ::decay).toMutableMap()
        // The attacking entity's uuid is passed alongside the amount and decay map.
        event.other.applyStatusEffect(StatusEffectInstance("poison", spacing, event.entity.uuid, effectAmount))
    }

    override fun getProperties() = propMap(::chance, ::amount, ::decay, ::spacing)
}
