/*
 * Spell that cures the caster, with the shared cure routine in the companion object that CureGroup
 * and CureOther also call. cure checks poison before venom, so an entity with both loses only the
 * poison on one call. It sends the given message to the target and returns whether anything
 * changed; onSpellCast turns a false result into a message to the caster and a failed cast.
 */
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
        else context.caster.sendRemoteMessage("You are not poisoned or envenomed.").let { false }
    }

    companion object {
        /**
         * Cures the [target] entity of poison and switches venom to poison.
         */
        fun cure(target: LivingEntity, poisonMessage: String, venomMessage: String): Boolean {
            if (target.getStatusEffect("poison") != null) {
                target.removeStatusEffect("poison")
                target.sendRemoteMessage(poisonMessage)
                return true
            }

            // Venom is not simply removed but replaced: the new poison instance keeps the venom's
            // amount, spacing and uuid, with decay fixed at 0.2.
            val venom = target.getStatusEffect("venom")
            if(venom != null) {
                target.removeStatusEffect("venom")
                target.sendRemoteMessage(venomMessage)
                val data = mutableMapOf<String, Any?>("amount" to venom.get("amount"), "decay" to 0.2)
                target.applyStatusEffect(StatusEffectInstance("poison", venom.spacing, venom.uuid, data))
                return true
            }
            return false
        }
    }
}
