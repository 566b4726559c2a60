/*
 * Matches the input slots to a crafting result for one player and shows the result's first output
 * in the output slot. The progress needed comes from that result, and a changed result restarts
 * progress. Inputs are used up only when consumeItems is called.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.item.SpecialContainerItem
import com.teltavel.rsmc.recipe.CraftingResult
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.recipe.getItems
import com.teltavel.rsmc.recipe.grid.Recipes

import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

/**
 * Handles player input and recipe computation for crafting,
 * this implementation consumes one item from every input slot.
 */
open class RecipeManagerMultiInventoryData(size: Int, private val outputSlot: Int, private val recipeType: RecipeType): MultiInventoryData(size) {
    var currentResult: CraftingResult? = null

    override val requiredProgress get() = currentResult?.recipeResult?.progressRequired?.toFloat() ?: 0f

    fun updateRecipe(player: Player) {
        val previous = currentResult
        currentResult = Recipes.getCraftingResult(player, container.getItems(9), recipeType)
        // An equal result keeps both the progress and the output slot as they are.
        if (previous == currentResult) return

        // recipe changed -> reset progress
        resetProgress()
        container.m_6836_(outputSlot, currentResult?.recipeResult?.output?.firstOrNull() ?: ItemStack.f_41583_)
    }

    fun consumeItems() {
        // The last slot index is skipped; e.g. a size of 10 uses slots 0 to 8.
        val size = container.m_6643_() - 1
        for (i in 0 until size) {
            val stack = container.m_8020_(i)
            if (stack.m_41619_()) continue

            // Special container items handle their own use, and every other item takes the generic
            // path.
            when (val item = stack.m_41720_()) {
                is SpecialContainerItem -> item.useContainerItem(stack)
                else -> stack.m_41764_(stack.m_41613_() - 1)
            }

            // An emptied stack is swapped for the same stack that updateRecipe places when there
            // is no output.
            if (stack.m_41619_())
                container.m_6836_(i, ItemStack.f_41583_)
        }
    }
}
