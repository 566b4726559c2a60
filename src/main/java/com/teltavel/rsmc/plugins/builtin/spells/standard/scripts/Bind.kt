package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.statuseffects.StatusEffectInstance
import com.teltavel.rsmc.statuseffects.applyStatusEffect
import net.minecraft.world.entity.LivingEntity

/**
 * Applies a status effect to the target after the spell hits it in combat.
 *
 * @param duration The duration of the effect.
 * @param effect The effect to apply
 */
class Bind(private val duration: Int, private val effect : String = "bind") : SpellScript {
    override fun onCombatEntityPost(context: SpellContext, target: LivingEntity, amount: Float) {
        target.applyStatusEffect(StatusEffectInstance(effect, duration, context.caster.m_142081_(), LinkedHashMap()))
    }

    override fun getProperties(): Map<String, Any?> {
        return propMap(::duration, ::effect)
    }

    class Provider(val duration: Int, val effect: String?) : BuiltinProvider<Bind> {
        override fun getScript(manager: PluginManager): Bind {
            return Bind(duration, effect ?: "bind")
        }
    }
}
