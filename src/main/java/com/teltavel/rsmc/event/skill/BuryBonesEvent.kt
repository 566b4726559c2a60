/*
 * Posted when an entity buries bones; listeners may change the amount.
 */
package com.teltavel.rsmc.event.skill

import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.event.entity.living.LivingEvent

class BuryBonesEvent(
    entity: LivingEntity,
    var amount: Int,
) : LivingEvent(entity)
