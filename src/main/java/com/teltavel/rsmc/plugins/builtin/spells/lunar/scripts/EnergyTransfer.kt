/*
 * Moves stamina from the caster to the living entity the spell hits. The transfer tops the target
 * up to 100 but never takes more than the caster has.
 */
package com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.LivingEntity
import kotlin.math.min

class EnergyTransfer : SpellScript {
    override fun onImpactEntity(context: SpellContext, target: Entity): Boolean {
        val caster = context.caster
        val casterRSMC = caster.rsmc
        // Targets that are not living entities fail without a message.
        val targetRSMC = (target as? LivingEntity)?.rsmc ?: return false

        val casterStamina = casterRSMC.staminaPoints
        val targetStamina = targetRSMC.staminaPoints
        // Example: a target at 70 and a caster at 50 gives min(30, 50) = 30. The target ends at
        // 100 and the caster at 20.
        val amount = min(100.0 - targetStamina, casterStamina)
        // Zero or less means the target is already at 100 or the caster has no stamina, but the
        // message only covers the first case.
        if (amount <= 0) {
            caster.sendRemoteMessage("That player already has full stamina.")
            return false
        }

        casterRSMC.staminaPoints -= amount
        targetRSMC.staminaPoints += amount
        return true
    }
}
