package com.teltavel.rsmc.treasuretrails

import com.teltavel.rsmc.plugins.api.data.StringValueDataManager
import com.teltavel.rsmc.util.WeightedObject
import com.teltavel.rsmc.util.WeightedObjects
import java.util.Random

/**
 * A random pick weighs each clue by its weight and tail; a difficulty with no clues gives null.
 */
object Clues : StringValueDataManager<Clue>("clues", Clue.Def::class) {
    /** A weighted choice among the clues of [difficulty], or null if it has none. */
    fun getRandomForDifficulty(random: Random, difficulty: ClueDifficulty): Clue? =
        allItems.filter { it.isValidForDifficulty(difficulty) }.takeIf { it.isNotEmpty() }
            ?.let { clues -> WeightedObjects.getRandomItem(random, clues.map { WeightedObject(it, it.weight, it.tail) }) }
}
