package com.teltavel.rsmc.plugins.builtin.spells.ancient.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.statuseffects.StatusEffectInstance
import com.teltavel.rsmc.statuseffects.applyStatusEffect
import net.minecraft.world.entity.LivingEntity

/**
 * A spell script that poisons the target by [damage] amount of points.
 *
 * @property damage the amount of damage to deal to the target.
 */
class PoisonTarget(private val damage: Double) : SpellScript {
    override fun getProperties() = propMap(::damage)

    override fun onCombatEntityPost(context: SpellContext, target: LivingEntity, amount: Float) {
        if (amount <= 0)
            return

        val data = mutableMapOf<String, Any>("amount" to damage, "decay" to 0.2)
        target.applyStatusEffect(StatusEffectInstance("poison", 12 * 20, context.caster.uuid, data))
    }
}
