/*
 * Recipe script that turns a grid of stacks into one item-set item when they exactly match a
 * registered set. getResult walks ItemSets.allItems in order and takes the first set whose
 * required items each pair with a distinct input stack. The item-set item built for that set
 * becomes the only output, with the configured progress. Provider creates the script and uses 80
 * progress when none is given.
 */
package com.teltavel.rsmc.recipe.grid.scripts

import com.teltavel.rsmc.item.ItemItemSet
import com.teltavel.rsmc.item.plugin.sets.ItemSet
import com.teltavel.rsmc.item.plugin.sets.ItemSets
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeScript
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

class ItemSetAssemble(
    val progress: Int
) : RecipeScript {
    override fun getResult(player: Player, items: List<ItemStack>): RecipeResult? {
        val set = findMatchingItemSet(items) ?: return null
        val itemSet = ItemLibrary.itemSet.get() as ItemItemSet

        return RecipeResult(
            listOf(itemSet.getItemSet(set)),
            progress
        )
    }

    override fun getProperties() = propMap(::progress)

    private fun findMatchingItemSet(items: List<ItemStack>): ItemSet? {
        return ItemSets.allItems.firstOrNull { checkItemSetMatch(items, it) }
    }

    // Every item of the set has to be matched by a distinct input stack.
    private fun checkItemSetMatch(items: List<ItemStack>, itemSet: ItemSet): Boolean {
        // Differing counts reject at once, so extra or missing stacks never match; with both lists
        // empty the loop is skipped and the set matches.
        if (itemSet.items.size != items.size) return false

        val mutableList = items.toMutableList()

        itemSet.items.forEach { requiredItem ->
            val matchingItem = mutableList.firstOrNull {
                it.m_41720_() == requiredItem.m_41720_() && ItemStack.m_41658_(it, requiredItem)
            }
            if (matchingItem == null) return false
            // Removing the used stack stops one input from covering two identical requirements:
            // for a set of two swords and inputs sword and helmet, the second search finds only
            // the helmet and fails.
            mutableList.remove(matchingItem)
        }

        return true
    }

    class Provider(
        val progress: Int?
    ) : BuiltinProvider<ItemSetAssemble> {

        override fun getScript(manager: PluginManager): ItemSetAssemble {
            return ItemSetAssemble(
                progress ?: 80
            )
        }
    }
}
