package com.teltavel.rsmc.event

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.util.WeightedObject
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.event.entity.living.LivingEvent

/** The weighted drops of a table, before one is drawn for the [attacker]. */
class GroomDropsEvent(
    attacker: LivingEntity,
    val context: DropTableContext,
    val drops: MutableList<WeightedObject<Drop>>,
) : LivingEvent(attacker)
