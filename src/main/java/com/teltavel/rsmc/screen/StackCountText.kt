package com.teltavel.rsmc.screen

import com.teltavel.rsmc.Colors

/** RuneScape-style stack count: yellow below 100K, white "K" below 10M, green "M" above. */
fun Int.getTextAndColor(): Pair<String, Int> = when {
    this >= 10_000_000 -> "${this / 1_000_000}M" to Colors.green.base
    this >= 100_000 -> "${this / 1_000}K" to Colors.COLOR_WHITE
    else -> toString() to Colors.yellow.base
}
