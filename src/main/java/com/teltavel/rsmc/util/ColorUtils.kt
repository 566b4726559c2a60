package com.teltavel.rsmc.util

import java.awt.Color

object ColorUtils {
    // "#rrggbb" or "#aarrggbb" (the '#' may be left out); null if the text isn't such a colour
    fun hexToColor(hex: String): Color? {
        val digits = hex.removePrefix("#")
        // Parsed as a Long because eight digits can exceed Int. toInt keeps the bits, so
        // "80ff0000" gives alpha 0x80.
        val value = digits.toLongOrNull(16)?.toInt() ?: return null
        return when (digits.length) {
            // Six digits make an opaque colour.
            6 -> Color(value)
            8 -> Color(value, true)
            else -> null
        }
    }
}
