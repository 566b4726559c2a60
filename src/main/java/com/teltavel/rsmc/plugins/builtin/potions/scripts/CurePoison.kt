/*
 * Removes the poison status effect from the drinker and then applies an antipoison effect whose
 * length grows with static potency. The description reports that same length in seconds.
 */
package com.teltavel.rsmc.plugins.builtin.potions.scripts

import com.teltavel.rsmc.magic.potion.PotionEffectContext
import com.teltavel.rsmc.magic.potion.PotionEffectInstance
import com.teltavel.rsmc.magic.potion.PotionScript
import com.teltavel.rsmc.scripts.BooleanMessage
import com.teltavel.rsmc.statuseffects.StatusEffectInstance
import com.teltavel.rsmc.statuseffects.applyStatusEffect
import com.teltavel.rsmc.statuseffects.removeStatusEffect
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.LivingEntity

/**
 * Removes poison and makes the consumer immune to it for 30 seconds per static potency.
 */
class CurePoison : PotionScript {
    /**
     * Returns seconds of immunity, so a static potency of 2 gives 60.
     */
    private fun getDuration(instance: PotionEffectInstance) = instance.staticPotency * 30

    override fun onConsume(context: PotionEffectContext): BooleanMessage {
        val consumer = context.consumer
        consumer.removeStatusEffect("poison")
        // The seconds are multiplied by 20, the game's ticks per second, so 60 seconds become
        // 1200. Poison is removed before the immunity is applied, and the effect carries the
        // consumer's uuid and an empty map.
        consumer.applyStatusEffect(StatusEffectInstance("antipoison", getDuration(context.instance) * 20, consumer.uuid, emptyMap()))
        return BooleanMessage(true, TextComponent("You are now immune to poison."))
    }

    override fun getDescription(consumer: LivingEntity, instance: PotionEffectInstance): Component =
        TextComponent("Poison immunity for ${getDuration(instance)} seconds")
}
