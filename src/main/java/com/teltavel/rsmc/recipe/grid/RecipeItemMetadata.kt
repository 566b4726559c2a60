/*
 * Holds a progress number per item, separately in the shared anvil and smelter instances, and
 * totals it over recipe inputs.
 */
package com.teltavel.rsmc.recipe.grid

import com.teltavel.rsmc.ItemTargetMap
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

@Suppress("S6611")
class RecipeItemMetadata {

    var Item.progress: Int? by ItemTargetMap<Item, Int>()

    fun calculateProgress(input: Iterable<Ingredient>) =
        calculateItemStackProgress(input.map { it.items.first() })

    /**
     * Unset items add 0 and the sum is raised to 1: inputs worth 2 and 3 give 5, while inputs with
     * no values give 1.
     */
    fun calculateItemStackProgress(input: Iterable<ItemStack>) =
        input.sumOf { it.item.progress ?: 0 }.coerceAtLeast(1)

    fun getProgressForItem(item: Item) = item.progress ?: 1

    companion object {

        val anvil: RecipeItemMetadata = RecipeItemMetadata()
        val smelter: RecipeItemMetadata = RecipeItemMetadata()
    }
}
