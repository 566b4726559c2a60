/*
 * Spends a fixed number of charges whenever an item is crafted at a smelter or anvil. The charm
 * sends each CraftItemEvent to the handler, which filters by recipe type and leaves the event
 * unchanged.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.skill.CraftItemEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.recipe.RecipeType

class ForgeMaster(
    val charges: Int,
) : CharmScript{

    override fun registerEvents(charm: Charm) {
        charm[CraftItemEvent::class] = { c, e -> onItemCrafted(c, e) }
    }

    private fun onItemCrafted(context: CharmEventContext, event: CraftItemEvent) {
        // Any other recipe type returns here, so it costs no charges.
        if (!isValidRecipe(event.recipeType)) return

        context.useCharges(charges)
    }

    private fun isValidRecipe(recipeType: RecipeType): Boolean {
        return recipeType == RecipeType.SMELTER || recipeType == RecipeType.ANVIL
    }

    override fun getProperties(): Map<String, Any?> = propMap(
        this::charges,
    )

}
