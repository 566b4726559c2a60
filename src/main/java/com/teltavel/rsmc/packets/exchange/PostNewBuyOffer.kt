/*
 * Carries a client's request to post a buy offer on the item exchange: an item stack, a count, a
 * per-unit price and an exchange type. The companion writes these fields in a fixed order and
 * reads them back in that same order. On the server it checks the request, takes the full cost
 * from the player's gold pieces, then posts the offer.
 */
package com.teltavel.rsmc.packets.exchange

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.GenericPacketHandler
import com.teltavel.rsmc.trading.exchange.ExchangeType
import com.teltavel.rsmc.trading.exchange.ItemExchange
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.item.ItemStack

class PostNewBuyOffer(
    private val item: ItemStack,
    private val count: Int,
    private val value: Int,
    private val type: ExchangeType
) {

    companion object : GenericPacketHandler<PostNewBuyOffer>() {
        override val messageClass = PostNewBuyOffer::class.java

        override fun encode(packet: PostNewBuyOffer, buffer: FriendlyByteBuf) {
            buffer.writeItem(packet.item)
            buffer.writeInt(packet.count)
            buffer.writeInt(packet.value)
            buffer.writeEnum(packet.type)
        }

        /**
         * Fields are read in the order encode writes them, so changing either method's order
         * breaks the other side.
         */
        override fun decode(buffer: FriendlyByteBuf): PostNewBuyOffer {
            return PostNewBuyOffer(
                buffer.readItem(),
                buffer.readInt(),
                buffer.readInt(),
                buffer.readEnum(ExchangeType::class.java)
            )
        }

        override fun handleServer(packet: PostNewBuyOffer, player: ServerPlayer?) {
            val p = player ?: return
            val stack = packet.item
            if (stack.isEmpty) return
            // Multiplying as Long keeps large totals exact; for example, 100000 × 100000 =
            // 10,000,000,000 would overflow an Int before the balance check.
            val total = packet.count.toLong() * packet.value
            // Rejects a zero or negative count or price, and any total larger than the player's
            // current gold pieces.
            if (packet.count <= 0 || packet.value <= 0 || total > p.rsmc.getGoldPieces()) return

            // The cost is deducted by adding its negative, and this happens before the offer is
            // posted.
            p.rsmc.addGoldPieces(p, -total.toInt())

            // The offer is recorded under the buying player's UUID.
            ItemExchange.postOffer(stack, packet.count, packet.value, packet.type, p.uuid, p.server)
        }

    }
}
