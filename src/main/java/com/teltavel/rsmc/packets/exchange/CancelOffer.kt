/*
 * A client-to-server request that names one offer by UUID. The server passes that id and the
 * sending player to ItemExchange.cancelOffer.
 */
package com.teltavel.rsmc.packets.exchange

import com.teltavel.rsmc.packets.GenericPacketHandler
import com.teltavel.rsmc.trading.exchange.ItemExchange
import java.util.UUID
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer

// Cancels one of the player's offers and returns what is left of it
class CancelOffer(private val id: UUID) {
    companion object : GenericPacketHandler<CancelOffer>() {
        override val messageClass = CancelOffer::class.java

        override fun encode(packet: CancelOffer, buffer: FriendlyByteBuf) {
            buffer.m_130077_(packet.id)
        }

        override fun decode(buffer: FriendlyByteBuf) = CancelOffer(buffer.m_130259_())

        override fun handleServer(packet: CancelOffer, player: ServerPlayer?) {
            // The player ?: return leaves the handler before cancelOffer is called when there is
            // no sender.
            ItemExchange.cancelOffer(packet.id, player ?: return)
        }
    }
}
