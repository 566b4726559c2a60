/*
 * Switches the banking strategy stored on the player's server-side bank data. Encoding writes only
 * the strategy's key, and decoding rebuilds the strategy by that key from Banking.strategies.
 */
package com.teltavel.rsmc.packets.bank

import com.teltavel.rsmc.container.bank.Banking
import com.teltavel.rsmc.container.bank.strategy.BankingStrategy
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.GenericPacketHandler
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer

class SetBankingStrategy(
    private val strategy: BankingStrategy
) {
    companion object : GenericPacketHandler<SetBankingStrategy>() {
        override val messageClass: Class<SetBankingStrategy> =
            SetBankingStrategy::class.java

        override fun encode(packet: SetBankingStrategy, buffer: FriendlyByteBuf) {
            buffer.writeUtf(packet.strategy.key)
        }

        override fun decode(buffer: FriendlyByteBuf): SetBankingStrategy {
            return SetBankingStrategy(Banking.strategies[buffer.readUtf()])
        }

        override fun handleServer(packet: SetBankingStrategy, player: ServerPlayer?) {
            // A null player or missing bank data ends the handler before the assignment. Unlike
            // the menu-based bank packets, this one needs no open ContainerBank.
            val bank = player?.rsmc?.bank ?: return
            bank.currentStrategy = packet.strategy
        }
    }
}
