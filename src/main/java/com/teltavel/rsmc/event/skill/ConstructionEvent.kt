package com.teltavel.rsmc.event.skill

import net.minecraft.core.BlockPos
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level
import net.minecraftforge.event.entity.living.LivingEvent

/** A block built at [pos]; [nails] is how many nails it uses. */
class ConstructionEvent(
    entity: LivingEntity,
    val world: Level,
    val pos: BlockPos,
    var nails: Int,
) : LivingEvent(entity)
