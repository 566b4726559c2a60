package com.teltavel.rsmc.block

// A block food can be cooked on; it changes the chance not to burn the food
interface CookingUtility {
    fun getModifiedSuccessRate(base: Double): Double
}
