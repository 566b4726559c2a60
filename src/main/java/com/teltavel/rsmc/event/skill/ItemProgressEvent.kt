/*
 * Cancelable event for progress on an item of a recipe type; listeners may change the progress it
 * requires.
 */
package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.recipe.RecipeType
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.event.entity.living.LivingEvent
import net.minecraftforge.eventbus.api.Cancelable

@Cancelable
class ItemProgressEvent(
    entity: LivingEntity,
    val recipeType: RecipeType,
    var requiredProgress: Int,
) : LivingEvent(entity)
