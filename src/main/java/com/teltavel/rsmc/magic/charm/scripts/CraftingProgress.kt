/*
 * Lowers the progress an item needs in proportion to charm power, only for the listed recipe
 * types, and spends no charges.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.skill.ItemProgressEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.recipe.RecipeType

/**
 * Recipes of [recipeTypes] need less progress to complete.
 */
class CraftingProgress(
    private val progressScale: Double,
    private val recipeTypes: List<RecipeType>
) : CharmScript {

    override fun registerEvents(charm: Charm) {
        charm.set(ItemProgressEvent::class, ::onProgress)
    }

    private fun onProgress(context: CharmEventContext, event: ItemProgressEvent) {
        if (event.recipeType !in recipeTypes) return
        // Truncated to an integer: 100 progress with scale 0.2 at power 2 becomes 100 × 0.6 = 60.
        event.requiredProgress = (event.requiredProgress * (1 - progressScale * context.power)).toInt()
    }

    override fun getProperties() = propMap(::progressScale, ::recipeTypes)
}
