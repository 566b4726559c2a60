/*
 * Accepts a stack if any script's matches returns true; it lists no items, and rejects everything
 * without scripts.
 */
package com.teltavel.rsmc.recipe.ingredient

import net.minecraft.world.item.ItemStack

class ScriptMatcher(val scripts: List<IngredientMatcherScript>): IngredientMatcher {
    override val items = emptyList<ItemStack>()

    override fun matches(stack: ItemStack): Boolean {
        return scripts.any { it.matches(stack) }
    }
}
