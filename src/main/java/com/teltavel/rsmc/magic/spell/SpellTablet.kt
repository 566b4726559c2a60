/*
 * Stores a tablet color as an integer and whether a tablet is present. Def turns a color string
 * into that integer, and toDef builds a Def back from it.
 */
package com.teltavel.rsmc.magic.spell

import com.teltavel.rsmc.colorString
import com.teltavel.rsmc.rgb

class SpellTablet(
    val color: Int,
    val hasTablet: Boolean = true
) {
    class Def(
        val color: String?,
        val hasTablet: Boolean?
    ) {
        fun getTablet(): SpellTablet {
            return SpellTablet(
                color?.rgb ?: 0xFFFFFF,
                hasTablet ?: true
            )
        }
    }

    fun toDef(): Def {
        // Prefixes "#" to the text that colorString gives for the stored integer.
        return Def("#" + color.colorString, hasTablet)
    }
}
