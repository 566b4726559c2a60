package com.teltavel.rsmc.plugins.json.common

import com.teltavel.rsmc.rgb
import com.teltavel.rsmc.util.WeightedObject

class WeightedColorDef(val weight: Float, val color: String) {
    val weightedColor get() = WeightedObject(color.rgb ?: 0, weight)
}
