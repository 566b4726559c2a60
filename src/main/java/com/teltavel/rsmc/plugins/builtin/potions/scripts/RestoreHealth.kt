/*
 * Heals the drinker by an amount built from the potencies and scaled by m_21233_(). The drink is
 * refused once m_21223_() reaches m_21233_(), and the description computes the same amount for the
 * given consumer.
 */
package com.teltavel.rsmc.plugins.builtin.potions.scripts

import com.teltavel.rsmc.magic.potion.PotionEffectContext
import com.teltavel.rsmc.magic.potion.PotionEffectInstance
import com.teltavel.rsmc.magic.potion.PotionScript
import com.teltavel.rsmc.scripts.BooleanMessage
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.LivingEntity

/**
 * Heals the static potency plus the dynamic potency of the consumer's maximum health.
 */
class RestoreHealth : PotionScript {
    /**
     * For example, static 4 and dynamic 0.1 with an m_21233_() of 20 give 4 + 2 = 6.0.
     */
    private fun getAmount(consumer: LivingEntity, instance: PotionEffectInstance) =
        instance.staticPotency + (instance.dynamicPotency * consumer.m_21233_()).toFloat()

    override fun onConsume(context: PotionEffectContext): BooleanMessage {
        val consumer = context.consumer
        if (consumer.m_21223_() >= consumer.m_21233_()) return BooleanMessage(false, TextComponent("You are already at full health."))
        consumer.m_5634_(getAmount(consumer, context.instance))
        return BooleanMessage(true, null)
    }

    /**
     * Formatted with one decimal, so the example reads "Heals 6.0 health".
     */
    override fun getDescription(consumer: LivingEntity, instance: PotionEffectInstance): Component =
        TextComponent("Heals %.1f health".format(getAmount(consumer, instance)))
}
