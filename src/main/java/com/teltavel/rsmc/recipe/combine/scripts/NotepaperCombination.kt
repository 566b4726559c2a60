/*
 * Finds the notepaper by its item and treats the other stack as the target. It asks
 * ItemBanknote.tryNote for a note of the matched count, and the action shrinks both stacks by that
 * count.
 */
package com.teltavel.rsmc.recipe.combine.scripts

import com.teltavel.rsmc.item.ItemBanknote
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeScript
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

/**
 * Magic notepaper used on a stack turns as much of it as there is notepaper into a banknote.
 */
class NotepaperCombination : RecipeScript {
    override fun getResult(player: Player, items: List<ItemStack>): RecipeResult? {
        if (items.size != 2) return null
        val notepaperItem = ItemLibrary.magicNotepaper.get()
        val notepaper = items.firstOrNull { it.m_41720_() == notepaperItem } ?: return null
        // The target is found by reference, so two notepaper stacks still give a target, which the
        // next line rejects.
        val target = items.firstOrNull { it !== notepaper } ?: return null
        if (target.m_41720_() == notepaperItem || target.m_41720_() == ItemLibrary.banknote.get()) return null

        // Example: 5 notepaper used on 12 items notes 5 of them.
        val count = minOf(notepaper.m_41613_(), target.m_41613_())
        val note = ItemBanknote.tryNote(target, count)
        // If tryNote hands back the target itself, the target could not be noted.
        if (note === target) return null
        return RecipeResult(listOf(note), 1, 1.0, count) { _, _ ->
            notepaper.shrink(count)
            target.shrink(count)
        }
    }
}
