/*
 * An empty client-to-server signal. The server calls postOffer, with the sender's server, on the
 * sender's open ContainerSellOffer, so the offer must already be set up in that menu.
 */
package com.teltavel.rsmc.packets.exchange

import com.teltavel.rsmc.packets.GenericPacketHandler
import com.teltavel.rsmc.trading.exchange.ContainerSellOffer
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer

// Posts the sell offer set up in the open sell offer menu
object NewOfferAccepted : GenericPacketHandler<NewOfferAccepted>() {
    override val messageClass: Class<NewOfferAccepted> = NewOfferAccepted::class.java

    override fun encode(packet: NewOfferAccepted, buffer: FriendlyByteBuf) {}

    override fun decode(buffer: FriendlyByteBuf) = NewOfferAccepted

    override fun handleServer(packet: NewOfferAccepted, player: ServerPlayer?) {
        // If the sender has any other menu open, the cast yields null and nothing is posted.
        val p = player ?: return
        (p.containerMenu as? ContainerSellOffer)?.postOffer(p.server)
    }
}
