/*
 * A crafting-grid recipe script that turns one matching untrimmed item into a fixed trimmed stack,
 * gated on the player's skill levels. Provider builds it from definition data through the plugin
 * manager, and getProperties turns the ingredient and result back into definition form.
 */
package com.teltavel.rsmc.recipe.grid.scripts

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeScript
import com.teltavel.rsmc.recipe.ingredient.Ingredient

import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

class SkillCapeTrim(
    private val untrimmed: Ingredient,
    trimmed: ItemStack,
    progress: Int?
) : RecipeScript {
    /**
     * A null progress falls back to 200, and this one result object is returned on every match.
     */
    private val result = RecipeResult(listOf(trimmed), progress ?: 200)

    override fun getResult(player: Player, items: List<ItemStack>): RecipeResult? {
        // Trimming needs at least two skills at level 100
        player.rsmc.skills.count { it.currentLevel >= 100 }
            .takeIf { it >= 2 } ?: return null
        // singleOrNull gives null for an empty list or more than one item, so any extra item
        // fails.
        items.singleOrNull()?.let { item ->
            if (untrimmed.matches(item)) {
                return result
            }
        }
        return null
    }

    override fun getProperties(): Map<String, Any> {
        return mapOf(
            "untrimmed" to untrimmed.toDef(),
            "trimmed" to result.output.first().toItemStackDef(),
            "progress" to result.progressRequired
        )
    }

    class Provider(
        val untrimmed: Ingredient.Def,
        val trimmed: ItemStackDef,
        val progress: Int?
    ) : BuiltinProvider<SkillCapeTrim> {
        override fun getScript(manager: PluginManager): SkillCapeTrim {
            // The !! throws if the ingredient definition does not resolve through the manager.
            return SkillCapeTrim(untrimmed.getIngredient(manager)!!, trimmed.itemStack, progress)
        }
    }
}
