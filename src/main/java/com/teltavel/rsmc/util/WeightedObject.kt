/*
 * Holds an item with its pick weight and a tail factor used by WeightedObjects.
 */
package com.teltavel.rsmc.util

data class WeightedObject<T>(val item: T, val weight: Float, val tail: Float) {
    /**
     * contribute true gives tail 1, false gives 0.
     */
    constructor(item: T, weight: Float, contribute: Boolean = true) : this(
        item,
        weight,
        if (contribute) 1F else 0F
    )
}
