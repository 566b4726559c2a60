/*
 * Accepts a stack whose m_41720_() value equals that of any listed stack, comparing nothing else.
 */
package com.teltavel.rsmc.recipe.ingredient

import net.minecraft.world.item.ItemStack

class ItemMatcher(override val items: List<ItemStack>): IngredientMatcher {
    override fun matches(stack: ItemStack): Boolean {
        return items.any { it.m_41720_() == stack.m_41720_() }
    }
}
