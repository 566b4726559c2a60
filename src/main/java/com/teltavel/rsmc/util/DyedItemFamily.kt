/*
 * Holds one vanilla item per dye colour and builds such a family from item ids in the item
 * registry. props, colors and the constructor all list the colours in the same order, white first
 * and black last, and of relies on that to fill the constructor by position.
 */
package com.teltavel.rsmc.util

import net.minecraft.core.Registry
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.Item

// The 16 dye colours of one vanilla item
data class DyedItemFamily(
    val white: Item, val orange: Item, val magenta: Item, val lightBlue: Item,
    val yellow: Item, val lime: Item, val pink: Item, val gray: Item,
    val lightGray: Item, val cyan: Item, val purple: Item, val blue: Item,
    val brown: Item, val green: Item, val red: Item, val black: Item
) {
    /**
     * Reads every colour through props on each call, so the list runs white to black.
     */
    val items get() = props.map { it.get(this) }

    companion object {
        // One colour across every family
        val props = listOf(
            DyedItemFamily::white, DyedItemFamily::orange, DyedItemFamily::magenta, DyedItemFamily::lightBlue,
            DyedItemFamily::yellow, DyedItemFamily::lime, DyedItemFamily::pink, DyedItemFamily::gray,
            DyedItemFamily::lightGray, DyedItemFamily::cyan, DyedItemFamily::purple, DyedItemFamily::blue,
            DyedItemFamily::brown, DyedItemFamily::green, DyedItemFamily::red, DyedItemFamily::black
        )

        /**
         * Must stay in the order of props and the constructor, because of fills the constructor by
         * index from this list.
         */
        private val colors = listOf(
            "white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray",
            "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black"
        )

        // The family of the vanilla items named "<colour>_<suffix>"
        fun of(suffix: String): DyedItemFamily {
            // For suffix "wool" the first id is minecraft:white_wool, because a ResourceLocation
            // without a namespace uses minecraft. An unknown id is not an error: the item registry
            // gives its default entry, air.
            val i = colors.map { Registry.ITEM.get(ResourceLocation("${it}_$suffix")) }
            return DyedItemFamily(i[0], i[1], i[2], i[3], i[4], i[5], i[6], i[7], i[8], i[9], i[10], i[11], i[12], i[13], i[14], i[15])
        }
    }
}
