/*
 * Raises the success value of smelter crafts in proportion to charm power, spending a fixed number
 * of charges for each smelt through the CraftItemEvent handler.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.skill.CraftItemEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.recipe.RecipeType

class Forging(
    val charges: Int,
    val scale: Double
) : CharmScript{

    override fun registerEvents(charm: Charm) {
        charm[CraftItemEvent::class] = { c, e -> onItemSmelted(c, e) }
    }

    private fun onItemSmelted(context: CharmEventContext, event: CraftItemEvent) {
        if (event.recipeType != RecipeType.SMELTER) return

        // Adds rather than assigns, so existing success is kept; scale 0.05 at power 2 raises
        // success by 0.1.
        event.success += scale * context.power
        context.useCharges(charges)
    }

    override fun getProperties(): Map<String, Any?> = propMap(
        this::charges,
        this::scale
    )

}
