/*
 * Sends one coin amount from the client, and on the server stores it as the item value of the
 * sell-offer menu the player has open.
 */
package com.teltavel.rsmc.packets.exchange

import com.teltavel.rsmc.packets.GenericPacketHandler
import com.teltavel.rsmc.trading.exchange.ContainerSellOffer
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer

class SetExchangeCoins(
    private val coins: Int
) {
    companion object : GenericPacketHandler<SetExchangeCoins>() {
        override val messageClass = SetExchangeCoins::class.java

        override fun encode(packet: SetExchangeCoins, buffer: FriendlyByteBuf) {
            buffer.writeInt(packet.coins)
        }

        override fun decode(buffer: FriendlyByteBuf): SetExchangeCoins {
            return SetExchangeCoins(buffer.readInt())
        }

        override fun handleServer(packet: SetExchangeCoins, player: ServerPlayer?) {
            val p = player ?: return
            // Nothing happens unless the player's open menu is a ContainerSellOffer, so the amount
            // is dropped when another menu is open.
            val container = p.containerMenu as? ContainerSellOffer ?: return
            container.itemValue = packet.coins
        }
    }
}
