/*
 * Boosts potions brewed in a crucible by the charm holder. On each craft event it scales every
 * potion output's dynamicPotency tag by the charm's power and may swap that output for a dose4
 * potion, spending charges once per potion.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.skill.CraftItemEvent
import com.teltavel.rsmc.item.ItemPotion
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.recipe.RecipeType

class Apothecary(val charges: Int, val potencyScale: Double, val extraDoseChance: Double) : CharmScript {

    override fun registerEvents(charm: Charm) {
        charm[CraftItemEvent::class] = this::onPotionBrewed
    }

    fun onPotionBrewed(context: CharmEventContext, event: CraftItemEvent) {
        val (_, power) = context
        // Other recipe types pass through untouched and spend no charges.
        if(event.recipeType != RecipeType.CRUCIBLE) return
        event.output.forEachIndexed { index, output ->
            if (output.m_41720_() is ItemPotion) {
                val tag = output.m_41784_()
                val potency = tag.m_128459_("dynamicPotency")

                // With potencyScale 0.5 and power 2 the factor is 2, so potency doubles.
                tag.m_128347_("dynamicPotency", potency * (1 + (potencyScale * power)))

                if (context.entity.m_21187_().nextDouble() < extraDoseChance * power) {
                    event.output[index] = ItemLibrary.Potion.dose4.get().stack.apply {
                        m_41751_(output.m_41783_()?.m_6426_())
                    }
                }

                // forEachIndexed is inline, so when useCharges returns true this return exits
                // onPotionBrewed itself and later outputs stay unchanged.
                if (context.useCharges(charges)) return
            }
        }
    }

    override fun getProperties(): Map<String, Any?> = propMap(this::charges, this::potencyScale, this::extraDoseChance)
}
