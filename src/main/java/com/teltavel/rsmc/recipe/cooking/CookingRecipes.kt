/*
 * Keeps cooking recipes read as CookingRecipe.Def data and finds a recipe by its first input item.
 */
package com.teltavel.rsmc.recipe.cooking

import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.item.plugin.variant.ItemVariants
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.plugins.api.data.StringValueDataManager
import com.teltavel.rsmc.plugins.api.data.builtin

import net.minecraft.world.item.Item

object CookingRecipes : StringValueDataManager<CookingRecipe>("cookingRecipes", CookingRecipe.Def::class) {
    init {
        builtin(ItemValues) {
            CookingRecipes.forEach {
                it.mapItemValues()
            }
        }
    }

    /**
     * Ignores the given list, so ItemVariants is the only dependency.
     */
    override fun getDependencies(list: List<DataManager<*>>) = listOf(ItemVariants)

    /**
     * Returns the earliest recipe whose first input is the item, or null if none matches; a recipe
     * with no inputs makes first() throw.
     */
    fun getRecipe(item: Item) = firstOrNull { it.inputs.first().`is`(item) }
}
