/*
 * Decides whether a stack qualifies and lists the stacks that would.
 */
package com.teltavel.rsmc.recipe.ingredient

import net.minecraft.world.item.ItemStack

interface IngredientMatcher {
    fun matches(stack: ItemStack): Boolean
    val items: List<ItemStack>
}
