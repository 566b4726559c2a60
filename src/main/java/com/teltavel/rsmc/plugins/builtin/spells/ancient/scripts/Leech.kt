package com.teltavel.rsmc.plugins.builtin.spells.ancient.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.propMap
import net.minecraft.world.entity.LivingEntity

/**
 * A spell script that heals the caster for [percentage] * the damage they dealt.
 *
 * @property percentage the percentage of the damage to return.
 */
class Leech(private val percentage: Double) : SpellScript {
    override fun getProperties() = propMap(::percentage)

    override fun onCombatEntityPost(context: SpellContext, target: LivingEntity, amount: Float) {
        context.caster.heal(amount * percentage.toFloat())
    }
}
