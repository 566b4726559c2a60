/*
 * Registers a gold command with add and set branches under a target player. Both branches clamp
 * the new total at zero before writing it to the player's gold-piece store.
 */
package com.teltavel.rsmc.command

import com.teltavel.rsmc.data.rsmc
import com.mojang.brigadier.CommandDispatcher
import net.minecraft.commands.CommandSourceStack
import net.minecraft.world.entity.player.Player
import kotlin.math.max

object CommandCoins : RSMCCommand {
    override fun register(dispatcher: CommandDispatcher<CommandSourceStack>) {
        dispatcher.register(
            command("gold")
                .then(playerArg()
                    .then(literal("add").then(intArg("amount").executes {
                        addCoins(it.player(), it.int("amount"))
                    })).then(literal("set").then(intArg("amount").executes {
                        setCoins(it.player(), it.int("amount"))
                    })))
        )
    }

    /**
     * With 50 gold and an amount of -80, the sum is -30, which is clamped to 0; a sum past
     * Int.MAX_VALUE wraps to a negative number and also becomes 0.
     */
    private fun addCoins(player: Player, amount: Int) =
        adjustCoins(player, max(player.rsmc.getGoldPieces() + amount, 0))

    private fun setCoins(player: Player, amount: Int) =
        adjustCoins(player, max(amount, 0))

    private fun adjustCoins(player: Player, newAmount: Int): Int {
        player.rsmc.setGoldPieces(player, newAmount)

        return 1
    }
}
