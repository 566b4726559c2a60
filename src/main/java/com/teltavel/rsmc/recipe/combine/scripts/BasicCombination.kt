/*
 * Matches two stacks against the active and passive ingredients, in either order, and works out
 * how many crafts both stacks allow. It returns outputs scaled by that count, with an action that
 * uses up both ingredients. The guide shows the two ingredients in a 2 by 1 shapeless grid.
 */
package com.teltavel.rsmc.recipe.combine.scripts

import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.item.getStacks
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeScript
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.RecipeGuide
import com.teltavel.rsmc.skill.guide.TitledIcon
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import org.jline.terminal.Size

/**
 * One item used on another makes [outputs], up to [craftCount] times at once (as many as both stacks allow).
 */
class BasicCombination(
    val ingredients: CombinationIngredients,
    val outputs: List<ItemStack>,
    val craftCount: Int,
    val progress: Int,
    val successRate: Double
) : RecipeScript {
    override fun getResult(player: Player, items: List<ItemStack>): RecipeResult? {
        val (active, passive) = ingredients.match(items) ?: return null
        // Example: craftCount 10, with the active stack allowing 3 and the passive allowing 5,
        // gives 3 crafts. A zero from either ingredient ends in null on the next line.
        val count = minOf(craftCount, ingredients.active.getCount(active), ingredients.passive.getCount(passive))
        if (count <= 0) return null
        // Each output's own stack size is multiplied by the count, so an output of 2 over 3 crafts
        // gives 6 items, which getStacks splits into stacks.
        val output = outputs.flatMap { it.getStacks(it.m_41613_() * count) }
        return RecipeResult(output, progress, successRate, count, ingredients.items) { user, _ ->
            ingredients.active.use(active, count, user)
            ingredients.passive.use(passive, count, user)
        }
    }

    /**
     * The icon is the first output, so at least one output is expected.
     */
    override fun getGuide(requirements: SkillRequirements, type: RecipeType, category: String): Guide =
        RecipeGuide(
            ingredients.items,
            Size(2, 1),
            listOf(TranslatableComponent("guide.recipe.${type.key}.shapeless")),
            TitledIcon(outputs.first()),
            requirements,
            category
        )

    override fun mapItemValues() =
        ItemValues.doRecipeMappingWithIngredients(listOf(ingredients.active, ingredients.passive), outputs)

    override fun getProperties() = propMap(::ingredients, ::outputs, ::craftCount, ::progress, ::successRate)
}
