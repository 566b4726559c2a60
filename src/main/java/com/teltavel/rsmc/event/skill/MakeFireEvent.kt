/*
 * Cancelable event for an entity making a fire; listeners may cancel it or change the cooldown it
 * sets.
 */
package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.EventWithCooldown
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.event.entity.living.LivingEvent
import net.minecraftforge.eventbus.api.Cancelable

@Cancelable
class MakeFireEvent(
    entity: LivingEntity,
    override var cooldown: Int,
) : LivingEvent(entity), EventWithCooldown
