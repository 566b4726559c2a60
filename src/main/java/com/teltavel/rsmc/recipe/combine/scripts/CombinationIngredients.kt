package com.teltavel.rsmc.recipe.combine.scripts

import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import net.minecraft.world.item.ItemStack

/**
 * The two items of a COMBINE recipe: the [active] one (held) used on the [passive] one, in either order.
 */
data class CombinationIngredients(val active: Ingredient, val passive: Ingredient) : PluginObject {
    val items get() = listOf(active.items, passive.items)

    // The (active, passive) stacks of the two combined items, or null if they don't match
    fun match(items: List<ItemStack>): Pair<ItemStack, ItemStack>? {
        if (items.size != 2) return null
        val (first, second) = items
        return when {
            active.matches(first) && passive.matches(second) -> first to second
            active.matches(second) && passive.matches(first) -> second to first
            else -> null
        }
    }

    override fun toDef() = mapOf("active" to active.toDef(), "passive" to passive.toDef())
}
