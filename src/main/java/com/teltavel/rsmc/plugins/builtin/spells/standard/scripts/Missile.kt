/*
 * Computes spell damage against a living target as baseDamage times a multiplier. The multiplier
 * is looked up in the target's variant properties under the optional damageType. The property map
 * is built once, at construction. The class is open, and Provider constructs it from the
 * configured base damage and type.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import net.minecraft.world.entity.LivingEntity

open class Missile(val baseDamage: Float, val damageType: String? = null) : SpellScript {
    /**
     * Computed once when the object is created, so getProperties returns the same map on every
     * call.
     */
    private val properties: Map<String, Any?> = propMap(::baseDamage, ::damageType)

    override fun onCombatEntity(context: SpellContext, target: LivingEntity): Float {
        return getDamageModifier(target) * baseDamage
    }

    override fun getProperties(): Map<String, Any?> {
        return properties
    }

    private fun getDamageModifier(target: LivingEntity): Float {
        // With no damageType no lookup happens, and the damage stays unscaled.
        val type = damageType ?: return 1.0f
        // Falls back to 1 when the target has no variant, the key is absent or the value is not a
        // Number. For example, a stored Int 2 with baseDamage 10 yields 20.0.
        return target.rsmc.variant?.properties?.get(type)?.let { (it as? Number)?.toFloat() } ?: 1f
    }

    class Provider(val baseDamage: Float, val damageType: String?) : BuiltinProvider<Missile> {
        override fun getScript(manager: PluginManager): Missile {
            return Missile(baseDamage, damageType)
        }
    }
}
