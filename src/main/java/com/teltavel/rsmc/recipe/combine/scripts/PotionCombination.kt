/*
 * Needs both stacks to hold doses and to pass an m_41658_ comparison. It then pours them into one
 * potion of at most four doses, plus either a remainder potion or an empty vial. Both new potions
 * are built from the first stack, and the action takes one item from each stack.
 */
package com.teltavel.rsmc.recipe.combine.scripts

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeScript
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

/**
 * Pours one potion into another of the same kind: the doses fill one potion (up to four), the rest stays in
 * the other or leaves an empty vial.
 */
class PotionCombination : RecipeScript {
    private fun potion(doses: Int, from: ItemStack): ItemStack {
        // The potion item is looked up by index doses - 1, so one dose is index 0.
        val item = ItemLibrary.Potion.get(doses - 1) ?: return ItemStack.f_41583_
        return ItemStack(item).also { it.m_41751_(from.m_41783_()?.m_6426_()) }
    }

    override fun getResult(player: Player, items: List<ItemStack>): RecipeResult? {
        if (items.size != 2) return null
        val (first, second) = items
        val doses = ItemLibrary.Potion.countDoses(first) to ItemLibrary.Potion.countDoses(second)
        if (doses.first <= 0 || doses.second <= 0 || !ItemStack.m_41658_(first, second)) return null
        val total = doses.first + doses.second
        // A full potion has no room to take more, so this is not a recipe.
        if (doses.first == MAX_DOSES || doses.second == MAX_DOSES) return null

        val full = potion(minOf(total, MAX_DOSES), first)
        // Example: 3 and 2 doses make a 4-dose potion and a 1-dose potion; 1 and 2 doses make a
        // 3-dose potion and an empty vial.
        val rest = if (total > MAX_DOSES) potion(total - MAX_DOSES, first) else ItemStack(ItemLibrary.emptyVial.get())
        return RecipeResult(listOf(full, rest)) { _, _ ->
            first.shrink(1)
            second.shrink(1)
        }
    }

    companion object {
        private const val MAX_DOSES = 4
    }
}
