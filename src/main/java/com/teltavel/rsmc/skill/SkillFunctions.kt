/*
 * Caches cumulative XP per level and grows the cache on demand. getLevelFromXp climbs one level at
 * a time until the next threshold exceeds the XP.
 */
package com.teltavel.rsmc.skill

import kotlin.math.floor
import kotlin.math.pow

/**
 * The RuneScape experience table: level 1 starts at 0 XP.
 */
object SkillFunctions {
    private val table = mutableListOf(0.0, 0.0)

    private fun fill(level: Int) {
        while (table.size <= level) {
            val i = table.size - 1
            // Index i holds level i. With i = 1, floor(1 + 300 * 2^(1/7)) / 4 = 83, so level 2
            // needs 83 XP.
            table += table.last() + floor(i + 300 * 2.0.pow(i / 7.0)) / 4
        }
    }

    fun getXpForLevel(level: Int): Double {
        if (level <= 1) return 0.0
        fill(level)
        return floor(table[level])
    }

    fun getLevelFromXp(xp: Double): Int {
        var level = 1
        while (getXpForLevel(level + 1) <= xp) level++
        return level
    }
}
