/*
 * Sends one exchange offer to the client as an NBT compound and applies it there through
 * ItemExchange.updateOffer, passing false.
 */
package com.teltavel.rsmc.packets.exchange

import com.teltavel.rsmc.packets.GenericPacketHandler
import com.teltavel.rsmc.trading.exchange.ExchangeOffer
import com.teltavel.rsmc.trading.exchange.ItemExchange
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.FriendlyByteBuf

class UpdateOffer(
    private val offer: ExchangeOffer?
) {
    companion object : GenericPacketHandler<UpdateOffer>() {
        override val messageClass = UpdateOffer::class.java

        override fun encode(packet: UpdateOffer, buffer: FriendlyByteBuf) {
            val tag = CompoundTag()
            val offer = packet.offer
            // A null offer leaves the tag empty, so a compound is still written for decode to
            // read.
            offer?.write(tag)

            buffer.writeNbt(tag)
        }

        override fun decode(buffer: FriendlyByteBuf): UpdateOffer {
            return UpdateOffer(ExchangeOffer.read(buffer.readNbt()!!))
        }

        override fun handleClient(packet: UpdateOffer) {
            // No update is applied when there is no offer.
            val offer = packet.offer ?: return
            ItemExchange.updateOffer(offer, false)
        }
    }
}
