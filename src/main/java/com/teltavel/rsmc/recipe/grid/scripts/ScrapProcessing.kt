/*
 * Defines a recipe script that turns matching scrap stacks into resource items at 100 units each,
 * returning any remainder as scrap. getResult works out the output and the progress from the
 * supplied stacks, and hands back a consume action bound to those same stacks. getGuide describes
 * the recipe for display, and getProperties exposes the three settings. The nested Provider builds
 * the script from definitions it resolves through a PluginManager.
 */
package com.teltavel.rsmc.recipe.grid.scripts

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.item.getStacks
import com.teltavel.rsmc.plugins.item
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeScript
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.RecipeGuide
import com.teltavel.rsmc.skill.guide.TitledIcon

import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

import org.jline.terminal.Size

class ScrapProcessing(
    val scrapItem: Ingredient,
    val resourceItem: Item,
    val progressPerItem: Int
) : RecipeScript {
    override fun getGuide(
        requirements: SkillRequirements, type: RecipeType, category: String
    ): Guide {
        return RecipeGuide(
            listOf(scrapItem.items),
            Size(1, 1),
            listOf(TranslatableComponent("guide.recipe.${type.key}.shapeless")),
            TitledIcon(resourceItem.stack),
            requirements,
            category
        )
    }

    override fun getResult(player: Player, items: List<ItemStack>): RecipeResult? {
        if(!items.any {
            scrapItem.matches(it)
        }) return null

        // Every 100 units make one resource item; leftover units go back as scrap
        val scrapStacks = items.filter { scrapItem.matches(it) }
        val units = scrapStacks.sumOf { it.m_41613_() }
        // Integer division: 250 units give 2 resources, and the remaining 50 are carried into the
        // leftover below.
        val resource = units / 100

        // Fewer than 100 units, for example 99, yields no recipe at all rather than an empty
        // result.
        if(resource == 0) return null

        val output = buildList {
            addAll(resourceItem.getStacks(resource))
            val scrapLeft = units % 100
            if(scrapLeft > 0)  {
                addAll(scrapItem.items.first().getStacks(scrapLeft))
            }
        }

        // Progress scales with the resource count, so the default of 20 and 2 resources give 40.
        // The consume action touches only the matched stacks captured above.
        return RecipeResult(output, progressPerItem * resource, count = resource, consumeInput = { _, _ ->
            scrapStacks.forEach {
                it.m_41764_(0)
            }
        })
    }

    override fun getProperties(): Map<String, Any?> =
        propMap(
            ::scrapItem,
            ::resourceItem,
            ::progressPerItem
        )

    class Provider(
        val scrapItem: Ingredient.Def,
        val resourceItem: String,
        val progressPerItem: Int?,
        val category: String?
    ) : BuiltinProvider<ScrapProcessing> {
        // If the ingredient or the item name does not resolve, the provider yields null. A missing
        // progress value defaults to 20.
        override fun getScript(manager: PluginManager): ScrapProcessing? {
            return ScrapProcessing(
                scrapItem.getIngredient(manager) ?: return null,
                resourceItem.item ?: return null,
                progressPerItem ?: 20
            )
        }
    }
}
