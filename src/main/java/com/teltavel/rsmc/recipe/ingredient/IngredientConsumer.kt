/*
 * Reports a stack's available amount and spends a given amount of it.
 */
package com.teltavel.rsmc.recipe.ingredient

import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

interface IngredientConsumer {
    fun getCount(stack: ItemStack): Int
    fun use(stack: ItemStack, amount: Int, player: Player)
}
