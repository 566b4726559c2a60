package com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import com.teltavel.rsmc.statuseffects.StatusEffectInstance
import com.teltavel.rsmc.statuseffects.applyStatusEffect
import com.teltavel.rsmc.statuseffects.getStatusEffect
import com.teltavel.rsmc.statuseffects.removeStatusEffect
import net.minecraft.world.entity.LivingEntity

/**
 * Cures poison
 */
class CureMe : SpellScript {

    override fun onSpellCast(context: SpellContext): Boolean {
        return if (cure(context.caster, "The poison has been removed.", "The venom has been converted to poison.")) true
        else sendRemoteMessage(context.caster, "You are not poisoned or envenomed.").let { false }
    }

    companion object {
        /**
         * Cures the [target] entity of poison and switches venom to poison.
         */
        fun cure(target: LivingEntity, poisonMessage: String, venomMessage: String): Boolean {
            if (getStatusEffect(target, "poison") != null) {
                removeStatusEffect(target, "poison")
                sendRemoteMessage(target, poisonMessage)
                return true
            }

            val venom = getStatusEffect(target, "venom")
            if(venom != null) {
                removeStatusEffect(target, "venom")
                sendRemoteMessage(target, venomMessage)
                val data = mutableMapOf<String, Any?>("amount" to venom.get("amount"), "decay" to 0.2)
                applyStatusEffect(target, StatusEffectInstance("poison", venom.spacing, venom.uuid, data))
                return true
            }
            return false
        }
    }
}
