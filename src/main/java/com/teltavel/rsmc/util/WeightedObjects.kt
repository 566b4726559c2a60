/*
 * Picks a random item with chance proportional to its weight plus its tail times a share of the
 * total weight.
 */
package com.teltavel.rsmc.util

import com.teltavel.rsmc.sumOf
import java.util.Random

object WeightedObjects {
    fun <T> getTotalWeight(collection: Collection<WeightedObject<out T>>): Float = collection.sumOf { it.weight }

    fun <T> getRandomItem(
        random: Random,
        collection: Collection<WeightedObject<out T>>,
        totalWeight: Float,
        multiplier: Float = 0f,
    ): T? {
        require(totalWeight > 0) { "total weight must be greater than 0" }
        // Tails are scaled by a share of the total weight
        val offset = totalWeight * multiplier

        val shuffledList = collection.shuffled(random)
        val totalWeightWithTail = totalWeight + collection.sumOf { it.tail } * offset
        // Example: weights 3 and 1, tails 1 and 0, multiplier 0.5 give offset 2 and span 6, so the
        // odds are 5/6 and 1/6; shuffling leaves these unchanged.
        var weightRemaining = random.nextFloat() * totalWeightWithTail

        for (object_ in shuffledList) {
            weightRemaining -= (object_.weight + object_.tail * offset)
            if (weightRemaining <= 0) {
                return object_.item
            }
        }

        // Reached when the draw exceeds the summed spans, such as an empty list or a passed
        // totalWeight above the real sum.
        return null
    }

    fun <T> getRandomItem(
        random: Random,
        collection: Collection<WeightedObject<out T>>,
        multiplier: Float = 0f,
    ): T? = getRandomItem(random, collection, getTotalWeight(collection), multiplier)
}
