/*
 * Defines a shaped grid crafting recipe, built from definition data by its nested Provider. The
 * Provider turns the character-keyed ingredient map and row strings into a flat input list and a
 * grid size through mapInputs. At craft time, getResult checks the offered items against that
 * layout with matchesShaped. The same input, size and result also drive the skill guide, item
 * value mapping and the exported properties.
 */
package com.teltavel.rsmc.recipe.grid.scripts

import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.recipe.GridItems
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeScript
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.recipe.stacks
import com.teltavel.rsmc.recipe.grid.RecipesCommon
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import com.teltavel.rsmc.recipe.mapInputs
import com.teltavel.rsmc.recipe.matchesShaped
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.RecipeGuide
import com.teltavel.rsmc.skill.guide.TitledIcon

import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

import org.jline.terminal.Size

class Shaped(
    private val input: List<Ingredient>,
    private val size: Size,
    private val result: RecipeResult,
    private val ingredients: Map<Char, Ingredient>,
    private val shape: Array<String>
) : RecipeScript {

    override fun mapItemValues() {
        ItemValues.doRecipeMappingWithIngredients(input, result.output)
    }

    override fun getGuide(
        requirements: SkillRequirements,
        type: RecipeType,
        category: String
    ): Guide {
        return RecipeGuide(
            input.map { it.items },
            size,
            listOf(TranslatableComponent("guide.recipe.${type.key}.shaped")),
            TitledIcon(result.output.first()),
            requirements,
            category
        )
    }

    override fun getResult(
        player: Player,
        items: List<ItemStack>
    ): RecipeResult? {
        // A GridItems argument is matched by its grid; any other list is matched as given. A match
        // returns the same shared result instance every time.
        return if (matchesShaped(input, (items as? GridItems)?.grid ?: items, size.columns, size.rows)) {
            result
        } else null
    }

    override fun getProperties(): Map<String, Any?> =
        RecipesCommon.basicProperties(
            "items" to ingredients.filter { shape.joinToString().contains(it.key) }.mapValues { it.value.toDef() },
            "rows" to shape,
            result = result
        )

    class Provider(val items: Map<Char, Ingredient.Def>, val rows: Array<String>, val output: List<ItemStackDef>, val progress: Int?, val successRate: Double?, val category: String?) : BuiltinProvider<Shaped> {
        override fun getScript(manager: PluginManager): Shaped {
            // The non-null assertion throws while the script is built if any ingredient definition
            // cannot be resolved.
            val items = items.mapValues { it.value.getIngredient(manager)!! }
            val (input, size) = mapInputs(items, rows)
            val output = output.stacks

            // When omitted, progress defaults to 80 and success rate to 1.0.
            return Shaped(input, size, RecipeResult(output, progress ?: 80, successRate ?: 1.0), items, rows)
        }
    }
}
