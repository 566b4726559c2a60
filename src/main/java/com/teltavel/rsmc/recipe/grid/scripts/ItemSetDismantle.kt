/*
 * Recipe script that reverses assembly: a single item-set stack has its setName tag read, and if
 * that name is found in ItemSets the set's items become the output with the configured progress.
 * More than one stack, another item, a missing tag or name, or an unknown name yields null.
 * Provider falls back to 80 progress.
 */
package com.teltavel.rsmc.recipe.grid.scripts

import com.teltavel.rsmc.item.plugin.sets.ItemSets
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeScript
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

class ItemSetDismantle(
    val progress: Int
) : RecipeScript {
    override fun getResult(player: Player, items: List<ItemStack>): RecipeResult? {
        if (items.size != 1) return null

        val item = items.first()
        if (item.m_41720_() != ItemLibrary.itemSet.get()) return null
        val tag = item.m_41783_() ?: return null

        val name = tag.m_128461_("setName") ?: return null

        val set = ItemSets[name] ?: return null

        // toList gives the result its own list instead of the set's collection.
        return RecipeResult(
            set.items.toList(),
            progress
        )
    }

    override fun getProperties() = propMap(::progress)

    class Provider(
        val progress: Int?
    ) : BuiltinProvider<ItemSetDismantle> {
        override fun getScript(manager: PluginManager): ItemSetDismantle {
            return ItemSetDismantle(
                progress ?: 80

            )
        }
    }
}
