package com.teltavel.rsmc.event

import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.util.Memo
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.event.entity.living.LivingEvent

/** A boosted or drained skill moving back towards its level by [amount] (hundredths of a level). */
class NormalizeSkillEvent(
    entity: LivingEntity,
    val skill: SkillBase,
    val amount: Memo<Int>,
) : LivingEvent(entity)
