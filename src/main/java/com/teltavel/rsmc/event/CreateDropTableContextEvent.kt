package com.teltavel.rsmc.event

import com.teltavel.rsmc.droptable.DropSource
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.event.entity.living.LivingEvent

/** A drop table context being made for the [attacker]; listeners may change its [luck]. */
class CreateDropTableContextEvent(
    attacker: LivingEntity,
    val target: LivingEntity,
    var luck: Float,
    val source: DropSource?,
) : LivingEvent(attacker)
