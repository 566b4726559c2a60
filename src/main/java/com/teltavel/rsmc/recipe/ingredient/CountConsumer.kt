/*
 * Counts an ingredient by stack size and spends it by shrinking the stack by the amount used.
 */
package com.teltavel.rsmc.recipe.ingredient

import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

object CountConsumer : IngredientConsumer {
    override fun getCount(stack: ItemStack): Int {
        return stack.count
    }

    override fun use(stack: ItemStack, amount: Int, player: Player) {
        stack.count -= amount
    }
}
