/*
 * Deals growing damage each tick to targets not covered by antivenom or an immuneToVenom variant
 * attribute, keeping the running damage in the instance's data map.
 */
package com.teltavel.rsmc.plugins.builtin.statuseffects.scripts

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.statuseffects.getStatusEffect
import com.teltavel.rsmc.statuseffects.StatusEffectContext
import com.teltavel.rsmc.statuseffects.StatusEffectScript
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.damagesource.EntityDamageSource
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import kotlin.math.min

class VenomEffect : StatusEffectScript {
    override fun shouldEffectBeApplied(target: LivingEntity, world: Level): Boolean {
        if (target.getStatusEffect("antivenom") != null) return false
        val attributes = target.rsmc.variant
        return attributes?.hasAttribute("immuneToVenom") != true
    }

    override fun onEffectApplied(context: StatusEffectContext) {
        if (context.world.isClientSide) {
            (context.target as? Player)?.displayClientMessage(TextComponent("You have been envenomed!"), false)
        }
    }

    override fun tick(context: StatusEffectContext) {
        val (target, _, data) = context
        // Missing or non-Double entries fall back to 0.0, so an empty data map deals no damage and
        // never grows.
        val thisTick = data["amount"] as? Double ?: 0.0
        val aggression = data["aggression"] as? Double ?: 0.0
        val cap = data["cap"] as? Double ?: 0.0
        // Without an applicator, the target itself is credited as the damage source.
        target.hurt(EntityDamageSource("status_effect", context.applicator ?: target), thisTick.toFloat())
        // Damage ramps by aggression up to cap: amount 2, aggression 1 and cap 4 deal 2, 3, 4, 4
        // on successive ticks.
        data["amount"] = min(thisTick + aggression, cap)
    }
}
