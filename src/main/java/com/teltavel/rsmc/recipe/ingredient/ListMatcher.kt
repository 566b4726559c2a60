/*
 * Treats ingredients as alternatives: a stack matches if any one matches, and items joins all
 * their items.
 */
package com.teltavel.rsmc.recipe.ingredient

import net.minecraft.world.item.ItemStack

class ListMatcher(val ingredients: List<Ingredient>): IngredientMatcher {
    override val items = ingredients.flatMap { it.items }
    override fun matches(stack: ItemStack): Boolean {
        return ingredients.any { it.matches(stack) }
    }
}
