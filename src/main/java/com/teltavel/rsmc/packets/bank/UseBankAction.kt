/*
 * Asks the server to apply a banking action for the player. The action is sent as its key,
 * recovered from Banking.actions during decode, and then handed together with the player to the
 * bank's depositItems.
 */
package com.teltavel.rsmc.packets.bank

import com.teltavel.rsmc.container.bank.Banking
import com.teltavel.rsmc.container.bank.action.BankingAction
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.GenericPacketHandler
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer

class UseBankAction(
    private val action: BankingAction
) {
    companion object : GenericPacketHandler<UseBankAction>() {
        override val messageClass: Class<UseBankAction> =
            UseBankAction::class.java

        override fun encode(packet: UseBankAction, buffer: FriendlyByteBuf) {
            buffer.writeUtf(packet.action.key)
        }

        override fun decode(buffer: FriendlyByteBuf): UseBankAction {
            return UseBankAction(Banking.actions[buffer.readUtf()])
        }

        override fun handleServer(packet: UseBankAction, player: ServerPlayer?) {
            // Only the presence of bank data is checked here. No open bank menu is required before
            // the action runs.
            val bank = player?.rsmc?.bank ?: return
            bank.depositItems(player, packet.action)
        }
    }
}
