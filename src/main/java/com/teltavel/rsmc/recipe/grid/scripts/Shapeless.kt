/*
 * Defines a shapeless grid recipe, where ingredients match regardless of their position. Items can
 * be checked in two ways: a list of stacks goes to matchesShapeless, while an inventory is checked
 * against per-ingredient counts prepared at construction. The guide, item-value mapping and
 * properties all read the same input list. The nested Provider builds the script from definition
 * data.
 */
package com.teltavel.rsmc.recipe.grid.scripts

import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeScript
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.recipe.countIngredients
import com.teltavel.rsmc.recipe.stacks
import com.teltavel.rsmc.recipe.grid.RecipesCommon
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import com.teltavel.rsmc.recipe.matchesShapeless
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.RecipeGuide
import com.teltavel.rsmc.skill.guide.TitledIcon
import com.teltavel.rsmc.util.inventory.InventoryManager

import kotlin.math.sqrt

import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

import org.jline.terminal.Size

class Shapeless(
    private val input: List<Ingredient>,
    private val result: RecipeResult
) : RecipeScript {
    // Smallest near-square grid that fits all ingredients, used for the guide display
    private val size = kotlin.math.ceil(sqrt(input.size.toDouble()))
        .toInt().let { number -> Size(number, kotlin.math.ceil(input.size.toDouble() / number).toInt()) }

    /**
     * Computed once, so the inventory path checks and later consumes exactly the same count for
     * each ingredient.
     */
    private val ingredientCounts = countIngredients(input)

    override fun mapItemValues() {
        ItemValues.doRecipeMappingWithIngredients(input, result.output)
    }

    /**
     * The grid uses size. For example, 5 ingredients give ceil(sqrt 5) = 3 columns and ceil(5 / 3)
     * = 2 rows. The icon takes the first output stack, so the output list must not be empty.
     */
    override fun getGuide(requirements: SkillRequirements, type: RecipeType, category: String): Guide {
        return RecipeGuide(
            input.map { it.items },
            size,
            listOf(TranslatableComponent("guide.recipe.${type.key}.shapeless")),
            TitledIcon(result.output.first()),
            requirements,
            category
        )
    }


    /**
     * On a match, the shared result is returned unchanged.
     */
    override fun getResult(player: Player, items: List<ItemStack>): RecipeResult? {
        return if (matchesShapeless(input, items)) {
            result
        } else {
            null
        }
    }

    /**
     * Nothing is removed during the check. Consumption sits inside the consumeInput lambda and
     * runs only when the caller invokes it, against this same inv. A match always reports
     * successRate 1.0, whatever the configured rate.
     */
    override fun getResult(player: Player, inv: InventoryManager): RecipeResult? {
        return when {
            ingredientCounts.all { (ingredient: Ingredient, count: Int) ->
                inv.hasItem(count, ingredient::matches)
            } -> {
                result.copy(
                    successRate = 1.0,
                    consumeInput = { _, _ ->
                        ingredientCounts.forEach { (ingredient: Ingredient, count: Int) ->
                            inv.consumeItem(count, ingredient::matches)
                        }
                    }
                )
            }
            else -> null
        }
    }

    override fun getProperties(): Map<String, Any> {
        return RecipesCommon.basicProperties(
            "input" to input.map { it.toDef() },
            result = result
        )
    }

    class Provider(
        val input: List<Ingredient.Def>,
        val output: List<ItemStackDef>,
        val progress: Int?,
        val successRate: Double?,
        val category: String?
    ) : BuiltinProvider<Shapeless> {
        /**
         * The non-null assertion throws if any ingredient definition resolves to null. Missing
         * values default to progress 80 and successRate 1.0.
         */
        override fun getScript(manager: PluginManager): Shapeless {
            return Shapeless(
                input.map { it.getIngredient(manager)!! },
                RecipeResult(output.stacks, progress ?: 80, successRate ?: 1.0)
            )
        }
    }
}
