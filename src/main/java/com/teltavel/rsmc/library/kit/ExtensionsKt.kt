/*
 * Tier formulas truncated toward zero: tier 2 gives 600 uses, level 15, usage level 10.
 */
package com.teltavel.rsmc.library.kit

fun maxUsesForTier(tierValue: Double) = ((tierValue + 2) * (tierValue + 1) * 50).toInt()

fun levelForTier(tierValue: Double) = ((tierValue - 1) * 15).toInt()

fun usageLevelForTier(tierValue: Double) = ((tierValue - 1) * 10).toInt()
