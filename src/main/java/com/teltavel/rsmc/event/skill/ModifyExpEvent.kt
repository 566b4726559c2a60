package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.skill.Skill
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.event.entity.living.LivingEvent

/** Experience about to be added to [skill]; listeners may change [exp]. */
class ModifyExpEvent(
    entity: LivingEntity,
    val skill: Skill,
    var exp: Double,
) : LivingEvent(entity)
