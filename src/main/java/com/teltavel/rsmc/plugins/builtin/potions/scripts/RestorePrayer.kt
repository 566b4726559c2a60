/*
 * Restores prayer points on drinking and refuses when prayerPoints already reach maxPrayerPoints.
 * The same amount, which scales with the consumer's own maximum, feeds both the effect and the
 * description.
 */
package com.teltavel.rsmc.plugins.builtin.potions.scripts

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.magic.potion.PotionEffectContext
import com.teltavel.rsmc.magic.potion.PotionEffectInstance
import com.teltavel.rsmc.magic.potion.PotionScript
import com.teltavel.rsmc.scripts.BooleanMessage
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.LivingEntity

/**
 * Restores prayer points: ten per static potency plus the dynamic potency of the maximum.
 */
class RestorePrayer : PotionScript {
    /**
     * For example, static 1 and dynamic 0.25 with a maximum of 40 give 10 + 10 = 20.
     */
    private fun getAmount(consumer: LivingEntity, instance: PotionEffectInstance) =
        instance.staticPotency * 10 + instance.dynamicPotency * consumer.rsmc.prayer.maxPrayerPoints

    override fun onConsume(context: PotionEffectContext): BooleanMessage {
        val consumer = context.consumer
        val prayer = consumer.rsmc.prayer
        if (prayer.prayerPoints >= prayer.maxPrayerPoints) return BooleanMessage(false, TextComponent("Your prayer points are already full."))
        // The consumer is passed to addPoints along with the amount.
        prayer.addPoints(consumer, getAmount(consumer, context.instance))
        return BooleanMessage(true, null)
    }

    /**
     * %.0f rounds to a whole number, so 20.0 shows as 20.
     */
    override fun getDescription(consumer: LivingEntity, instance: PotionEffectInstance): Component =
        TextComponent("Restores %.0f prayer points".format(getAmount(consumer, instance)))
}
