/*
 * Adds stamina to the drinker's rsmc data on drinking and refuses when staminaPoints already reach
 * RSMCData.MAX_STAMINA.
 */
package com.teltavel.rsmc.plugins.builtin.potions.scripts

import com.teltavel.rsmc.data.RSMCData
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.magic.potion.PotionEffectContext
import com.teltavel.rsmc.magic.potion.PotionEffectInstance
import com.teltavel.rsmc.magic.potion.PotionScript
import com.teltavel.rsmc.scripts.BooleanMessage
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.LivingEntity

/**
 * Restores stamina: five points per static potency plus the dynamic potency of the maximum.
 */
class RestoreStamina : PotionScript {
    /**
     * Depends only on the potion, because the scaling maximum is a shared constant. Static 2 with
     * dynamic 0 gives 10.
     */
    private fun getAmount(instance: PotionEffectInstance) =
        instance.staticPotency * 5 + instance.dynamicPotency * RSMCData.MAX_STAMINA

    override fun onConsume(context: PotionEffectContext): BooleanMessage {
        val data = context.consumer.rsmc
        if (data.staminaPoints >= RSMCData.MAX_STAMINA) return BooleanMessage(false, TextComponent("Your stamina is already full."))
        data.staminaPoints += getAmount(context.instance)
        return BooleanMessage(true, null)
    }

    /**
     * Unlike RestorePrayer, the description needs no consumer data, and it rounds to a whole
     * number with %.0f.
     */
    override fun getDescription(consumer: LivingEntity, instance: PotionEffectInstance): Component =
        TextComponent("Restores %.0f stamina".format(getAmount(instance)))
}
