package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.recipe.RecipeType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraftforge.event.entity.living.LivingEvent
import net.minecraftforge.eventbus.api.Cancelable

/** A recipe completing: its [output] is given with chance [success]. */
@Cancelable
class CraftItemEvent(
    entity: LivingEntity,
    val recipeType: RecipeType,
    val output: Array<ItemStack>,
    var success: Double,
) : LivingEvent(entity)
