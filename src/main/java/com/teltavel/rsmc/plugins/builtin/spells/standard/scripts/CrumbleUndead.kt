/*
 * A spell script that deals baseDamage only to targets whose m_6336_ is MobType.f_21641_. For any
 * other living target, onImpactEntity messages the caster and onCombatEntity returns -1. Provider
 * passes baseDamage through unchanged.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import com.teltavel.rsmc.plugins.propMap
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.MobType

class CrumbleUndead(val baseDamage: Float) : SpellScript {
    override fun onImpactEntity(context: SpellContext, target: Entity): Boolean {
        // Non-living targets return false; living targets return true even when the type does not
        // match, so the message is the only sign of a miss.
        val entity = target as? LivingEntity ?: return false

        if (entity.m_6336_() != MobType.f_21641_) {
            context.caster.sendRemoteMessage("This spell only affects the undead!")
        }

        return true
    }

    override fun onCombatEntity(context: SpellContext, target: LivingEntity): Float {
        // With baseDamage 8, a matching target yields 8 and any other type yields -1f.
        return if (target.m_6336_() == MobType.f_21641_) baseDamage else -1f
    }

    override fun getProperties(): Map<String, Any?>
        = propMap(::baseDamage)

    class Provider(val baseDamage: Float) : BuiltinProvider<CrumbleUndead> {
        override fun getScript(manager: PluginManager): CrumbleUndead {
            return CrumbleUndead(baseDamage)
        }
    }
}
