/*
 * Turns a color string and a weight into a WeightedObject of three channel fractions from 0 to 1.
 */
package com.teltavel.rsmc.plugins.json.common

import com.teltavel.rsmc.rgb
import com.teltavel.rsmc.util.WeightedObject
import java.awt.Color

class WeightedColorDef(val weight: Float, val color: String) {
    /**
     * Each channel is divided by 255, and a null rgb falls back to 0.
     */
    val weightedColor get() = WeightedObject(Color(color.rgb ?: 0).run { Triple(red / 255.0, green / 255.0, blue / 255.0) }, weight)
}
