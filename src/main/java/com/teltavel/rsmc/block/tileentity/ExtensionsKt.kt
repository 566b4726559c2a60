@file:JvmName("ExtensionsKt")

package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.recipe.recipeComplete

import net.minecraft.world.entity.player.Player

/**
 * Used to handle the object which manages recipes via a RecipeManager,
 * as opposed to using custom logic
 */
fun <T: RecipeManagerMultiInventoryData> updateInstance(data: T, player: Player, amount: Int): Boolean {
    val result = data.currentResult ?: return false
    if(!recipeComplete(player, data.container, result, amount, data::progress)) return false

    //Consume
    data.consumeItems()
    data.resetProgress()
    data.updateRecipe(player)
    return true
}
