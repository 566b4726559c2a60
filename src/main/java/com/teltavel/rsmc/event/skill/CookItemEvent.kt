package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.EventWithCooldown
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.event.entity.living.LivingEvent
import net.minecraftforge.eventbus.api.Cancelable

/** Food about to be cooked; [noBurn] is the level from which it never burns. */
@Cancelable
class CookItemEvent(
    entity: LivingEntity,
    var noBurn: Int,
    var attempts: Int,
    override var cooldown: Int,
) : LivingEvent(entity), EventWithCooldown
