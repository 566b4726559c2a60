/*
 * Matches a player's items or inventory against the loaded recipes of one type that the player can
 * access, with recipes loading after item variants. Each lookup filters the recipes first, then
 * get runs each recipe's matching and wraps any non-null result as a CraftingResult. The item-list
 * lookups may retry with scripting wrappers.
 */
package com.teltavel.rsmc.recipe.grid

import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.item.plugin.variant.ItemVariants
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.plugins.api.data.StringValueDataManager
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.recipe.CraftingResult
import com.teltavel.rsmc.recipe.Recipe
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.scripting.ItemWrapper
import com.teltavel.rsmc.scripting.getWrapped
import com.teltavel.rsmc.util.inventory.InventoryManager
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

object Recipes : StringValueDataManager<Recipe>("recipes", Recipe.Def::class) {

    override fun getDependencies(list: List<DataManager<*>>) = listOf(ItemVariants)

    init {
        // Registers with ItemValues a block that has every loaded recipe map its item values.
        builtin(ItemValues) {
            Recipes.forEach(Recipe::mapItemValues)
        }
    }

    fun getCraftingResult(player: Player, items: List<ItemStack>, type: RecipeType): CraftingResult? {
        return getResult(player, items, type) {
            // Stops at the first recipe that matches and gives null when none do.
            firstNotNullOfOrNull(it)
        }
    }

    fun getCraftingResults(player: Player, items: List<ItemStack>, type: RecipeType): List<CraftingResult> {
        return getResult(player, items, type) {
            // A null from getResult means no recipes of this type were accessible.
            mapNotNull(it)
        } ?: emptyList()
    }

    fun getCraftingResults(player: Player, inv: InventoryManager, type: RecipeType): List<CraftingResult> {
        val recipes = getRecipes(player, type)

        if(recipes.isEmpty()) return emptyList()

        // Unlike the item-list lookups, this never retries with scripting wrappers.
        return get(recipes, { mapNotNull(it) }) {
            getResult(player, inv)
        }
    }

    private fun <ReturnType> getResult(
        player: Player,
        items: List<ItemStack>,
        type: RecipeType,
        mapper: List<Recipe>.((Recipe) -> CraftingResult?) -> ReturnType
    ): ReturnType? {
        val recipes = getRecipes(player, type)

        if(recipes.isEmpty()) return null

        get(recipes, mapper) {
            getResult(player, items)
        }?.let { return it }

        // Retry with the scripting wrappers of the player and items
        val wrappedPlayer = player.getWrapped()
        val wrappedItems = items.map { ItemWrapper(it) }

        return get(recipes, mapper) {
            getResult(wrappedPlayer, wrappedItems)
        }
    }

    private fun <ReturnType> get(
        recipes: List<Recipe>,
        mapper: List<Recipe>.((Recipe) -> CraftingResult?) -> ReturnType,
        block: Recipe.() -> RecipeResult?
    ): ReturnType {
        // The mapper decides how many recipes to try, and each non-null RecipeResult is paired
        // with its recipe's requirements and type.
        return mapper(recipes) { recipe ->
            block(recipe)?.let { result ->
                CraftingResult(
                    recipe.requirements,
                    recipe.recipeType,
                    result
                )
            }
        }
    }

    private fun getRecipes(player: Player, type: RecipeType): List<Recipe> {
        val wrappedPlayer = player.getWrapped()

        return filter {
            // canAccess receives both the raw player and its scripting wrapper.
            it.recipeType == type && it.canAccess(player, wrappedPlayer)
        }
    }
}
