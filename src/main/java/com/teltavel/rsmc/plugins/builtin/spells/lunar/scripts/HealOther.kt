/*
 * Moves health from the caster to the one player the spell hits, if that player is sneaking, and
 * never more than the target is missing.
 */
package com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import net.minecraft.world.damagesource.EntityDamageSource
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.player.Player
import kotlin.math.min

class HealOther(
    val percentage: Double
) : SpellScript {
    override fun getProperties() = propMap(::percentage)

    override fun onImpactEntity(context: SpellContext, target: Entity): Boolean {
        // Hits on entities that aren't players return false.
        if (target !is Player) {
            return false
        }

        val caster = context.caster

        // This still returns true, so the hit counts as handled even though no health moves. Both
        // sides get a message.
        if (!target.isCrouching) {
            caster.sendRemoteMessage("${target.name} isn't sneaking, so can't receive your benefit.")
            target.sendRemoteMessage("${caster.name} tried to heal you.")
            return true
        }

        val targetLost = target.maxHealth - target.health
        // For example, a caster with 20 health at 0.25 offers 5. A target missing 3 receives 3,
        // and the caster loses only 3.
        val transferAmount = min(targetLost, caster.health * percentage.toFloat())

        caster.hurt(EntityDamageSource("status_effect", caster), transferAmount)
        target.heal(transferAmount)
        return true
    }
}
