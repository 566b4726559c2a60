/*
 * Registers an exchange command that posts a sell offer for a single unit of the item in the
 * executing player's main hand, at the given count and value. A held banknote is passed through
 * tryUnnote first, so the offer is made on that result.
 */
package com.teltavel.rsmc.command

import com.teltavel.rsmc.item.ItemBanknote
import com.teltavel.rsmc.trading.exchange.ExchangeType
import com.teltavel.rsmc.trading.exchange.ItemExchange
import com.mojang.brigadier.CommandDispatcher
import net.minecraft.commands.CommandSourceStack
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.player.Player
import java.util.UUID

object CommandItemExchange : RSMCCommand {
    override fun register(dispatcher: CommandDispatcher<CommandSourceStack>) {
        dispatcher.register(command("exchange")
            .then(
                intArg("count")
                    .then(intArg("value")
                        .executes {
                            postOffer(it.source.m_81375_(), it.int("count"), it.int("value"))
                        }
                    )
        ))
    }

    private fun postOffer(player: Player, count: Int, value: Int): Int {
        val item = player.m_21120_(InteractionHand.MAIN_HAND).m_41777_()
        item.m_41764_(1)

        // An empty hand posts nothing and returns 0.
        if (item.m_41619_())
            return 0

        // The offer is built from what tryUnnote returns, not from the held stack, and its count
        // is pinned to 1 again afterwards.
        val unnoted = ItemBanknote.tryUnnote(item.m_41777_())
        unnoted.m_41764_(1)

        // Posted under the nil UUID rather than the player's own
        ItemExchange.postOffer(unnoted, count, value, ExchangeType.SELL, UUID(0, 0), player.m_20194_()!!)

        return 1
    }
}
