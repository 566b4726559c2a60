package com.teltavel.rsmc.magic.potion

import net.minecraft.core.BlockPos
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level

/**
 * A potion's [effect] with the potency its herb and liquid gave it.
 */
class PotionEffectInstance(val effect: PotionEffect, val staticPotency: Int, val dynamicPotency: Double) {
    fun onConsume(consumer: LivingEntity, world: Level) = effect.onConsume(PotionEffectContext(consumer, world, this))

    fun onUse(consumer: LivingEntity, world: Level, pos: BlockPos) = effect.onUse(PotionEffectContext(consumer, world, this), pos)
}
