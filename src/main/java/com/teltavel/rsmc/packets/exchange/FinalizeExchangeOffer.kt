/*
 * A client-to-server request carrying an offer's UUID. The server forwards it with the sending
 * player to ItemExchange.finalizeOffer.
 */
package com.teltavel.rsmc.packets.exchange

import com.teltavel.rsmc.packets.GenericPacketHandler
import com.teltavel.rsmc.trading.exchange.ItemExchange
import java.util.UUID
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer

// Buys an open offer in full
class FinalizeExchangeOffer(private val id: UUID) {
    companion object : GenericPacketHandler<FinalizeExchangeOffer>() {
        override val messageClass = FinalizeExchangeOffer::class.java

        override fun encode(packet: FinalizeExchangeOffer, buffer: FriendlyByteBuf) {
            buffer.m_130077_(packet.id)
        }

        override fun decode(buffer: FriendlyByteBuf) = FinalizeExchangeOffer(buffer.m_130259_())

        override fun handleServer(packet: FinalizeExchangeOffer, player: ServerPlayer?) {
            // A missing sender returns before finalizeOffer runs.
            ItemExchange.finalizeOffer(packet.id, player ?: return)
        }
    }
}
