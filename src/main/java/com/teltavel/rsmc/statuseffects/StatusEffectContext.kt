/*
 * Carries the target, world and instance passed to status effect scripts.
 */
package com.teltavel.rsmc.statuseffects

import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level

data class StatusEffectContext(
    val target: LivingEntity,
    val world: Level,
    val instance: StatusEffectInstance
) {
    /**
     * Null when the instance has no uuid; otherwise the world's result for that uuid.
     */
    val applicator: Player? get() = instance.uuid?.let { world.m_46003_(it) }
}
