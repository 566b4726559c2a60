/*
 * Removes a trim from an item when the grid holds exactly two stacks: the library chisel and a
 * stack carrying a TRIM decoration. The trimmed stack's m_41777_ result has its TRIM layer
 * removed. It is returned together with whatever removeDecoration yields. Provider supplies
 * default progress and success rate; type is only stored and reported.
 */
package com.teltavel.rsmc.recipe.grid.scripts

import com.teltavel.rsmc.item.DecorationLayer
import com.teltavel.rsmc.item.hasDecoration
import com.teltavel.rsmc.item.removeDecoration
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeScript
import com.teltavel.rsmc.recipe.RecipeType
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

class Untrimming(val type: RecipeType, val progress: Int, val successRate: Double) : RecipeScript {

    override fun getResult(player: Player, items: List<ItemStack>): RecipeResult? {
        if (items.size != 2) {
            return null
        }

        // Without a chisel in either slot, nothing is produced.
        val hasChisel = items.any { it.m_150930_(ItemLibrary.chisel.get()) }
        if(!hasChisel) {
            return null
        }

        // The first stack with a TRIM layer is used, so if both stacks are trimmed only the
        // earlier one counts.
        val trimmedItem = items.find { it.hasDecoration(DecorationLayer.TRIM) }?.m_41777_() ?: return null
        val trimItem = trimmedItem.removeDecoration(DecorationLayer.TRIM)

        // listOfNotNull drops a null from removeDecoration, so the result may hold only the
        // stripped item.
        return RecipeResult(listOfNotNull(trimmedItem, trimItem), progress, successRate)
    }


    override fun getProperties() = propMap(::type, ::progress, ::successRate)


    class Provider(val type: RecipeType, val progress: Int?, val successRate: Double?) : BuiltinProvider<Untrimming> {
        // A missing progress defaults to 5 hits and a missing success rate defaults to 1.0.
        override fun getScript(manager: PluginManager) = Untrimming(
            type,
            progress ?: 5,
            successRate ?: 1.0
        )
    }
}
