/*
 * Defines a recipe that checks offered item stacks against a list of ingredients and, once every
 * ingredient is present in enough quantity, returns a single RecipeResult built in the
 * constructor. That result carries a craft callback that takes items from the player's inventory.
 * The nested Provider builds an instance from definition data and fills in defaults, while
 * getProperties turns the recipe back into plain values.
 */
package com.teltavel.rsmc.recipe.mobile

import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeScript
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.recipe.countIngredients
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.RecipeGuide
import com.teltavel.rsmc.skill.guide.TitledIcon
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import org.jline.terminal.Size

class BasicMobile(
    private val input: List<Ingredient>,
    output: List<ItemStack>,
    progress: Int,
    successRate: Double
) : RecipeScript {
    // On craft, one matching stack in the player's inventory is used per input ingredient.
    private val result = RecipeResult(output, progress, successRate, input = input.map { it.items }) craft@{ player, _ ->
        val manager = PlayerInventoryManager(player)
        // An ingredient with no matching stack is skipped silently, so crafting does not stop when
        // something is missing.
        for (i in input) {
            manager.firstOrNull { i.matches(it) }?.also { i.use(it, 1, player) }
        }
    }

    override fun mapItemValues() = ItemValues.doRecipeMappingWithIngredients(input, result.output)

    override fun getGuide(requirements: SkillRequirements, type: RecipeType, category: String): Guide {
        // Inputs are laid out in a single row with one slot per ingredient, so three ingredients
        // give a 3 by 1 grid; first() throws if the output list is empty.
        return RecipeGuide(
            input.map { it.items },
            Size(input.size, 1),
            listOf(TranslatableComponent("guide.recipe.mobile")),
            TitledIcon(result.output.first()),
            requirements,
            category
        )
    }

    /**
     * Maps each ingredient to the quantity getResult demands of it.
     */
    private val ingredientCounts = countIngredients(input)

    override fun getResult(player: Player, items: List<ItemStack>): RecipeResult? {
        // The same result instance is returned on every success; with no inputs, all() is true for
        // any items.
        return if (ingredientCounts.all { hasCount(it.key, it.value, items) }) {
            result
        } else null
    }

    /**
     * Matching stacks are summed and the loop stops as soon as the total reaches value; needing 3
     * from matching stacks of 2 and 2 returns true on the second. Empty items always return false,
     * even when value is 0.
     */
    private fun hasCount(ingredient: Ingredient, value: Int, items: List<ItemStack>): Boolean {
        var count = 0

        for (i in items) {
            if (ingredient.matches(i)) count += i.m_41613_()

            if (count >= value) {
                return true
            }
        }

        return false
    }

    override fun getProperties(): Map<String, Any> {
        return mapOf(
            "input" to input.map { it.toDef() },
            "output" to result.output.map { it.toItemStackDef() },
            "progress" to result.progressRequired,
            "successRate" to result.successRate
        )
    }

    class Provider(
        val input: List<Ingredient.Def>,
        val output: List<ItemStackDef>,
        val progress: Int?,
        val successRate: Double?
    ) : BuiltinProvider<BasicMobile> {
        /**
         * Progress defaults to ten per input ingredient, so three inputs give 30; the !! throws
         * when an ingredient cannot be resolved.
         */
        override fun getScript(manager: PluginManager) = BasicMobile(
            input.map { it.getIngredient(manager)!! },
            output.map { it.itemStack },
            progress ?: (input.size * 10),
            successRate ?: 1.0
        )
    }
}
