/*
 * Provides step rounding, sign-preserving expansion, random signs, Roman numeral conversion and
 * k/m/b abbreviation. Roman conversion rests on one value table: intToRoman walks it greedily,
 * while the init block copies its one-letter entries into singleValues, which romanToInt reads
 * through value, lessThan and subtract.
 */
package com.teltavel.rsmc.util

import java.util.HashMap
import java.util.Random

import kotlin.jvm.JvmStatic
import kotlin.math.absoluteValue
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.sign

object NumberUtils {
    /**
     * Scales by the inverse step, rounds and scales back; 3.14 with step 0.1 gives 31.4, then 31,
     * then 3.1.
     */
    fun roundToNearest(toRound: Double, placeMarker: Double): Double {
        val mult = 1 / placeMarker
        return (toRound * mult).roundToInt() / mult
    }

    fun floorToNearest(toRound: Double, placeMarker: Double): Double {
        val mult = 1 / placeMarker
        return floor(toRound * mult) / mult
    }

    fun ceilToNearest(toRound: Double, placeMarker: Double): Double {
        val mult = 1 / placeMarker
        return ceil(toRound * mult) / mult
    }

    /**
     * Grows the magnitude while keeping the sign, so -2 with expand 1 gives -3.
     */
    fun linExp(value: Double, expand: Double): Double {
        if (value == 0.0) { return 0.0 }
        return value.sign * (value.absoluteValue + expand)
    }

    /**
     * nextInt(2) yields 0 or 1, which maps to -1 or 1.
     */
    fun randomNextSign(r: Random): Int {
        return r.nextInt(2) * 2 - 1
    }

    /**
     * Greedily appends the largest table entry that still fits; 1994 gives M, CM, XC, IV, so
     * MCMXCIV. Zero or negatives give an empty string.
     */
    @JvmStatic
    fun intToRoman(arabic: Int): String {
        var arabic = arabic
        val ret = StringBuilder()
        for ((arabicDigit, romanDigit) in numberValues) {
            while (arabic >= arabicDigit) {
                ret.append(romanDigit)
                arabic -= arabicDigit
            }
        }
        return ret.toString()
    }

    /**
     * A numeral followed by one worth 5 or 10 times more is read as a pair, so XIV gives 10 + (5 -
     * 1) = 14. An empty string gives 0.
     */
    fun romanToInt(roman: String): Int {
        var ret = 0
        val chars = roman.toCharArray()
        var i = 0
        while (i < chars.size) {
            val current = chars[i]
            ret += if (i < chars.size - 1) {
                val next = chars[i + 1]
                if (lessThan(current, next)) {
                    // the pair is consumed together, so skip the next numeral
                    i++
                    subtract(current, next)
                } else {
                    value(current)
                }
            } else {
                value(current)
            }
            i++
        }
        return ret
    }

    private fun subtract(first: Char, second: Char): Int {
        return value(second) - value(first)
    }

    /**
     * Only ratios of 5 or 10 pair up, so IC reads as 1 + 100 = 101.
     */
    private fun lessThan(first: Char, second: Char): Boolean {
        return value(first) < value(second) &&
            (value(second) / value(first) == 10 || value(second) / value(first) == 5)
    }

    /**
     * Unknown characters throw IllegalArgumentException through require.
     */
    private fun value(c: Char): Int {
        require(valid(c)) { "$c is not a valid Roman Numeral" }
        return singleValues[c]!!
    }

    private fun valid(c: Char): Boolean {
        return singleValues.containsKey(c)
    }

    private fun map(c: Char, i: Int) {
        singleValues[c] = i
    }

    /**
     * Declared before the init block, so the map exists when init fills it.
     */
    private val singleValues = HashMap<Char, Int>()
    private val numerals: CharArray = "IVXLCDM".toCharArray()
    private val numberValues: Array<Pair<Int, String>> = arrayOf(
        1000 to "M",
        900 to "CM",
        500 to "D",
        400 to "CD",
        100 to "C",
        90 to "XC",
        50 to "L",
        40 to "XL",
        10 to "X",
        9 to "IX",
        5 to "V",
        4 to "IV",
        1 to "I"
    )

    init {
        // single numerals are taken from the value table
        for ((arabicDigit, romanDigit) in numberValues) {
            if (romanDigit.length == 1) map(romanDigit[0], arabicDigit)
        }
    }

    /**
     * Floors to one decimal after dividing, so 1,560,000 gives 1.5m; values below 1000, negatives
     * included, print unchanged.
     */
    fun abbreviate(value: Int) =
        when {
            value >= 1000000000 -> "${floorToNearest(value/1E9, 1/10.0)}b"
            value >= 1000000 -> "${floorToNearest(value/1E6, 1/10.0)}m"
            value >= 1000 -> "${floorToNearest(value/1E3, 1/10.0)}k"
            else -> value.toString()
        }
}
