/*
 * Turns allocated compost points into a value and a translated tooltip keyed by the attribute
 * name. Three fixed instances exist, and valueOf finds one ignoring case or returns null.
 */
package com.teltavel.rsmc.item.capability

import net.minecraft.network.chat.TranslatableComponent

interface CompostAttribute {
    val name: String

    fun getString(points: Int): String {
        return points.toString()
    }

    fun getValue(points: Int): Int {
        return points
    }

    /**
     * The key is built from the name, e.g. "tooltip.compost.extra_lives".
     */
    fun getDisplay(points: Int): TranslatableComponent {
        return TranslatableComponent("tooltip.compost.${this.name}", this.getString(points))
    }

    companion object {
        /**
         * Parity -1 makes the value negative: 3 points give -15.
         */
        val diseaseReduction = PercentAttribute("disease_reduction", -1)

        val growthReduction = PercentAttribute("growth_reduction", -1)

        val extraLives = PointAttribute("extra_lives")

        val values = arrayOf<CompostAttribute>(diseaseReduction, growthReduction, extraLives)

        fun valueOf(name: String): CompostAttribute? {
            return values.find { it.name.equals(name, true) }
        }
    }

}
