/*
 * Matches the two ingredients and reads how many resources the passive item needs. It returns that
 * many times unitsPerResource of scrap, with an action that uses one of each ingredient.
 */
package com.teltavel.rsmc.recipe.combine.scripts

import com.teltavel.rsmc.item.getStacks
import com.teltavel.rsmc.item.requiredResources
import com.teltavel.rsmc.plugins.builtin.recipes.BuiltinCombinationRecipes
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeScript
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

/**
 * Breaks an item down into [scrap]: the units of scrap per resource the item was made of.
 */
class ItemScrapping(
    val ingredients: CombinationIngredients,
    val scrap: Item,
    val progress: Int,
    val successRate: Double
) : RecipeScript {
    override fun getResult(player: Player, items: List<ItemStack>): RecipeResult? {
        val (active, passive) = ingredients.match(items) ?: return null
        // Items without a requiredResources value can't be scrapped, so the result is null.
        val resources = passive.m_41720_().requiredResources ?: return null
        // Example: 3 resources with a unitsPerResource of 2 give 6 scrap, which getStacks splits
        // into stacks.
        val output = scrap.getStacks(resources * BuiltinCombinationRecipes.unitsPerResource)
        return RecipeResult(output, progress, successRate, 1, ingredients.items) { user, _ ->
            ingredients.active.use(active, 1, user)
            ingredients.passive.use(passive, 1, user)
        }
    }

    override fun getProperties() = propMap(::ingredients, ::scrap, ::progress, ::successRate)
}
