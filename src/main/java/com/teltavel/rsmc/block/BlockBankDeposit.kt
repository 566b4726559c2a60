/*
 * Banks the stack in the player's main hand. The stack is wrapped in a one-element list and passed
 * to DepositStrategy.bankItems along with the player's rsmc bank. A message is sent when that call
 * returns false. Off-hand calls go to the superclass unchanged.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.container.bank.strategy.DepositStrategy
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.item.sendMessage
import net.minecraft.core.BlockPos
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.storage.loot.LootContext
import net.minecraft.world.phys.BlockHitResult

class BlockBankDeposit(properties: BlockBehaviour.Properties) : Block(properties) {
    @Suppress("DEPRECATION")
    override fun m_6227_(
        state: BlockState,
        world: Level,
        pos: BlockPos,
        player: Player,
        hand: InteractionHand,
        hit: BlockHitResult
    ): InteractionResult {
        // Off-hand calls skip banking and return whatever the superclass returns.
        if (hand == InteractionHand.OFF_HAND) {
            return super.m_6227_(state, world, pos, player, hand, hit)
        }
        val itemInHand = player.m_21120_(hand)
        val items = listOf(itemInHand)
        // A false result only adds the incomplete-deposit message. SUCCESS is returned whether or
        // not the deposit went through.
        if (!DepositStrategy.bankItems(items, player.rsmc.bank)) {
            player.sendMessage("info.bank.deposit.incomplete", world)
        }
        return InteractionResult.SUCCESS
    }

    /**
     * Whatever the loot builder holds, the drop is always one stack of this block.
     */
    override fun m_7381_(state: BlockState, builder: LootContext.Builder): List<ItemStack> {
        return listOf(this.stack)
    }
}
