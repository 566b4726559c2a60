package com.teltavel.rsmc.magic.spell

import com.teltavel.rsmc.getColorString
import com.teltavel.rsmc.getRgb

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
                color?.getRgb() ?: 0xFFFFFF,
                hasTablet ?: true
            )
        }
    }

    fun toDef(): Def {
        return Def("#" + color.getColorString(), hasTablet)
    }
}
