/*
 * Accepts a stack when areItemStacksEqual holds against any listed stack; an empty list accepts
 * nothing.
 */
package com.teltavel.rsmc.recipe.ingredient

import com.teltavel.rsmc.util.inventory.areItemStacksEqual
import net.minecraft.world.item.ItemStack

class ItemStackMatcher(override val items: List<ItemStack>): IngredientMatcher {
    override fun matches(stack: ItemStack): Boolean {
        return items.any { areItemStacksEqual(it, stack) }
    }
}
