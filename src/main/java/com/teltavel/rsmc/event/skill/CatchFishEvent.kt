/*
 * Cancelable event for an entity catching fish; it carries the effectiveness, and listeners may
 * change the attempts and cooldown.
 */
package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.EventWithCooldown
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.event.entity.living.LivingEvent
import net.minecraftforge.eventbus.api.Cancelable

@Cancelable
class CatchFishEvent(
    entity: LivingEntity,
    val effectiveness: Float,
    var attempts: Int,
    override var cooldown: Int,
) : LivingEvent(entity), EventWithCooldown
