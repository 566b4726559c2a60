/*
 * When the mob lands a hit with positive damage, it may give the target a "venom" status effect
 * carrying this variant's settings as data, unless the target already has venom.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.scripts.variant

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.mobvariant.MobVariantScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.statuseffects.StatusEffectInstance
import com.teltavel.rsmc.statuseffects.applyStatusEffect
import com.teltavel.rsmc.statuseffects.hasStatusEffect

class Venomous(
    val chance: Double,
    val amount: Double,
    val aggression: Double,
    val cap: Double,
    val spacing: Int
): MobVariantScript {
    override fun getProperties(): Map<String, Any?>
        = propMap(::chance, ::amount, ::aggression, ::cap, ::spacing)

    override fun onAttack(event: AttackEvent.OnAttack) {
        event.damage {
            // Inside this block, amount refers to the damage dealt by this hit
            if (amount <= 0) return@damage
            // An existing venom is never refreshed or stacked by a later hit.
            if (event.other.hasStatusEffect("venom")) return@damage
            // With a roll between 0 and 1, a chance of 0.25 lets about a quarter of qualifying
            // hits through.
            if (event.entity.m_21187_().nextDouble() > chance) return@damage
            // The qualified reference picks the variant's venom amount, not the hit damage that
            // shadows it inside this block.
            val data = propMap(this@Venomous::amount, ::aggression, ::cap).toMutableMap()
            event.other.applyStatusEffect(
                StatusEffectInstance(
                    "venom",
                    spacing,
                    event.entity.m_142081_(),
                    data
                )
            )
        }
    }
}
