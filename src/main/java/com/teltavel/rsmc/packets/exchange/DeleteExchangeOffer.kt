/*
 * The same message travels in both directions. From a client, the server acts on it only when the
 * sender's m_20310_(2) returns true, and then calls deleteOffer with true. On a client it always
 * calls deleteOffer with false.
 */
package com.teltavel.rsmc.packets.exchange

import com.teltavel.rsmc.packets.GenericPacketHandler
import com.teltavel.rsmc.trading.exchange.ItemExchange
import java.util.UUID
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer

// Removes an offer: from an operator to the server, and from the server to every client
class DeleteExchangeOffer(private val id: UUID) {
    companion object : GenericPacketHandler<DeleteExchangeOffer>() {
        override val messageClass = DeleteExchangeOffer::class.java

        override fun encode(packet: DeleteExchangeOffer, buffer: FriendlyByteBuf) {
            buffer.m_130077_(packet.id)
        }

        override fun decode(buffer: FriendlyByteBuf) = DeleteExchangeOffer(buffer.m_130259_())

        override fun handleServer(packet: DeleteExchangeOffer, player: ServerPlayer?) {
            // A null sender makes the ?. yield null, so the == true check fails and nothing is
            // deleted.
            if (player?.m_20310_(2) == true) ItemExchange.deleteOffer(packet.id, true)
        }

        override fun handleClient(packet: DeleteExchangeOffer) {
            ItemExchange.deleteOffer(packet.id, false)
        }
    }
}
