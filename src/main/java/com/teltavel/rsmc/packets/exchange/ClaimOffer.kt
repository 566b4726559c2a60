/*
 * A client-to-server request that carries one offer's UUID. The server hands it with the sender to
 * ItemExchange.claimOffer.
 */
package com.teltavel.rsmc.packets.exchange

import com.teltavel.rsmc.packets.GenericPacketHandler
import com.teltavel.rsmc.trading.exchange.ItemExchange
import java.util.UUID
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer

// Claims the items and coins an offer has gathered
class ClaimOffer(private val id: UUID) {
    companion object : GenericPacketHandler<ClaimOffer>() {
        override val messageClass = ClaimOffer::class.java

        override fun encode(packet: ClaimOffer, buffer: FriendlyByteBuf) {
            buffer.m_130077_(packet.id)
        }

        override fun decode(buffer: FriendlyByteBuf) = ClaimOffer(buffer.m_130259_())

        override fun handleServer(packet: ClaimOffer, player: ServerPlayer?) {
            // With no sending player, claimOffer is never reached.
            ItemExchange.claimOffer(packet.id, player ?: return)
        }
    }
}
