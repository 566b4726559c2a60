package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.block.BlockFarming
import net.minecraft.core.BlockPos
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level
import net.minecraftforge.event.entity.living.LivingEvent
import net.minecraftforge.eventbus.api.Cancelable

/** A grown plant about to be harvested from a farming patch. */
@Cancelable
class GrowPlantEvent(
    entity: LivingEntity,
    val world: Level,
    val pos: BlockPos,
    val block: BlockFarming,
) : LivingEvent(entity)
