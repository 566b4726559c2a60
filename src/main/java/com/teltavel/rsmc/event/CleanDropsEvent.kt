package com.teltavel.rsmc.event

import com.teltavel.rsmc.droptable.DropTableContext
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraftforge.event.entity.living.LivingEvent

/** The stacks a drop table gave, before they reach the [entity]. */
class CleanDropsEvent(
    entity: LivingEntity,
    val context: DropTableContext,
    val items: MutableList<ItemStack>,
) : LivingEvent(entity)
