package com.teltavel.rsmc.event.skill

import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.event.entity.living.LivingEvent

/** A skill action named [key] was completed. */
class SkillActionEvent(
    entity: LivingEntity,
    val key: String,
) : LivingEvent(entity)
