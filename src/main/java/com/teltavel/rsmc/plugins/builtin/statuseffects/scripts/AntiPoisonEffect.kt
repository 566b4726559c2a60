/*
 * Grants a timed poison immunity that ends itself: each tick marks the instance inactive once its
 * age reaches its spacing, and on expiry the client-side copy tells the target the immunity is
 * over.
 */
package com.teltavel.rsmc.plugins.builtin.statuseffects.scripts

import com.teltavel.rsmc.statuseffects.StatusEffectContext
import com.teltavel.rsmc.statuseffects.StatusEffectScript
import net.minecraft.Util
import net.minecraft.network.chat.TextComponent

class AntiPoisonEffect: StatusEffectScript {
    override fun tick(context: StatusEffectContext) {
        context.instance.apply {
            if (this.currentAge >= this.spacing) {
                active = false
            }
        }
    }

    override fun onEffectExpired(context: StatusEffectContext) {
        if (context.world.isClientSide) {
            context.target.sendMessage(
                TextComponent("You are no longer immune to poison."),
                Util.NIL_UUID
            )
        }
    }
}
