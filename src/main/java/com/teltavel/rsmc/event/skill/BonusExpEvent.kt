package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.skill.Skill
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.event.entity.living.LivingEvent

/** Experience gained in [skill]; listeners add [bonusExp] on top of [originalExp]. */
class BonusExpEvent(
    entity: LivingEntity,
    val skill: Skill,
    val originalExp: Double,
) : LivingEvent(entity) {
    var bonusExp = 0.0
}
