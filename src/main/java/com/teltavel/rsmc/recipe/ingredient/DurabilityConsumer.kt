/*
 * Measures an ingredient by remaining durability and spends it by damaging the item.
 */
package com.teltavel.rsmc.recipe.ingredient

import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

object DurabilityConsumer : IngredientConsumer {
    override fun getCount(stack: ItemStack): Int {
        // This is the number of uses left: for example, maxDamage 250 with damageValue 40 gives
        // 210.
        return stack.maxDamage - stack.damageValue
    }

    override fun use(stack: ItemStack, amount: Int, player: Player) {
        stack.hurtAndBreak(amount, player) {
            it.broadcastBreakEvent(InteractionHand.MAIN_HAND)
        }
    }
}
