/*
 * Moves gold between the player's stored gold-piece balance and gold coin items, for the command
 * source's own player at permission level 0. Withdraw and deposit each clamp the request to what
 * is available. They return 0 without changing anything when that leaves 0, and 1 otherwise.
 */
package com.teltavel.rsmc.command

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType
import net.minecraft.commands.CommandSourceStack
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player
import kotlin.math.max
import kotlin.math.min

object CommandTransferCoins : RSMCCommand {

    private val MAX_STACK_LIMIT = DynamicCommandExceptionType {
        TranslatableComponent("commands.difficulty.failure", it)
    }

    override fun register(dispatcher: CommandDispatcher<CommandSourceStack>) {
        val command = command("transfer", 0)
        command.then(
            literal("withdraw")
                .then(intArg("amount").executes { withdraw(it.source.m_81375_(), it.int("amount")) })
        )

        command.then(
            literal("deposit")
                .then(intArg("amount").executes { deposit(it.source.m_81375_(), it.int("amount")) })
        )

        dispatcher.register(command)
    }

    private fun checkAmount(amount: Int): Unit {
        if(amount > Int.MAX_VALUE - 1) {
            MAX_STACK_LIMIT.create(Int.MAX_VALUE - 1)
        }
    }

    private fun withdraw(player: Player, amount: Int): Int {
        checkAmount(amount)
        // Clamps to 0..balance: with 50 gold pieces, withdrawing 80 yields 50, and withdrawing -3
        // yields 0.
        val corrected = min(max(amount, 0), player.rsmc.getGoldPieces())
        if (corrected == 0) {
            return 0
        }

        val coin = ItemLibrary.goldCoin.get()
        val stack = coin.stack(corrected)
        // When m_36356_ returns false, the same stack is passed to m_36176_, so the balance below
        // is reduced on either branch.
        if (!player.m_36356_(stack)) {
            player.m_36176_(stack, false)
        }

        player.rsmc.addGoldPieces(player, -corrected)
        return 1
    }

    private fun deposit(player: Player, amount: Int): Int {
        checkAmount(amount)
        val inv = PlayerInventoryManager(player)
        val coin = ItemLibrary.goldCoin.get()
        val stack = coin.stack
        val coins = inv.getCount(stack)
        // Bounded by the coins held: a player holding 30 who deposits 100 moves 30.
        val corrected = min(max(amount, 0), coins)
        if (corrected == 0) {
            return 0
        }

        // Items are consumed before the balance is credited with the same corrected count.
        inv.consumeItem(stack, corrected)
        player.rsmc.addGoldPieces(player, corrected)
        return 1
    }

}
