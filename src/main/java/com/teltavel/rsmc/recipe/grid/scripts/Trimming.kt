/*
 * Applies a colored trim decoration to a decoratable item when the grid holds exactly two stacks:
 * one matching the configured trim ingredient and one whose item is a DecoratableItem. getResult
 * finds both stacks and rejects trimming an item with its own base material. It then applies the
 * TRIM layer to the m_41777_ result of the decoratable stack. Provider turns the configured
 * ingredient definition and color string into a Trimming through the PluginManager, and
 * getProperties reports the same values back.
 */
package com.teltavel.rsmc.recipe.grid.scripts

import com.teltavel.rsmc.colorString
import com.teltavel.rsmc.rgb
import com.teltavel.rsmc.item.DecoratableItem
import com.teltavel.rsmc.item.DecorationLayer
import com.teltavel.rsmc.item.applyDecoration
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeScript
import com.teltavel.rsmc.recipe.grid.RecipeItemMetadata
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

class Trimming(private val trimItem: Ingredient, private val trimColor: Int, private val progress: Int?, private val successRate: Double?) : RecipeScript {

    override fun getResult(player: Player, items: List<ItemStack>): RecipeResult? {
        // Any count other than two, including an empty grid, means no recipe result.
        if (items.size != 2) return null
        val trimmingItem = items.find { trimItem.matches(it) } ?: return null
        val untrimmedItem = items.find { it.m_41720_() is DecoratableItem } ?: return null
        // The item cannot be trimmed with its own base material
        (untrimmedItem.m_41720_() as? DecoratableItem)?.getBaseItem(untrimmedItem)?.stack?.let { if (trimItem.matches(it)) return null }
        val output = untrimmedItem.m_41777_()
        output.applyDecoration(DecorationLayer.TRIM, trimColor, trimmingItem)
        // A configured progress wins, so progress 3 gives 3 hits. Otherwise the anvil metadata
        // computes hits from both input stacks.
        val hits = progress ?: RecipeItemMetadata.anvil.calculateItemStackProgress(listOf(untrimmedItem, trimmingItem))
        // A missing success rate means the recipe always succeeds (1.0).
        return RecipeResult(listOf(output), hits, successRate ?: 1.0)
    }

    /**
     * The color is written as "#" plus colorString, so it can be parsed again as the Provider's
     * color string.
     */
    override fun getProperties(): Map<String, Any?> {
        return mapOf(
            "trimItem" to trimItem.toDef(),
            "trimColor" to "#${trimColor.colorString}",
            "progress" to progress,
            "successRate" to successRate,
        )
    }

    class Provider(
        val trimItem: Ingredient.Def,
        val trimColor: String,
        val progress: Int?,
        val successRate: Double?,
    ) : BuiltinProvider<Trimming> {
        override fun getScript(manager: PluginManager): Trimming {
            return Trimming(
                trimItem.getIngredient(manager)!!,
                trimColor.rgb ?: 0,
                progress,
                successRate,
            )
        }
    }
}
