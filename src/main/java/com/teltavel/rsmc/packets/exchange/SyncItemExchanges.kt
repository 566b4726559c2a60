/*
 * Sends the exchange state as a single NBT compound to the client, where ItemExchange.read loads
 * it.
 */
package com.teltavel.rsmc.packets.exchange

import com.teltavel.rsmc.packets.GenericPacketHandler
import com.teltavel.rsmc.trading.exchange.ItemExchange
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.FriendlyByteBuf

class SyncItemExchanges(
    private val nbt: CompoundTag
) {

    companion object : GenericPacketHandler<SyncItemExchanges>() {
        override val messageClass = SyncItemExchanges::class.java

        override fun encode(packet: SyncItemExchanges, buffer: FriendlyByteBuf) {
            buffer.writeNbt(packet.nbt)
        }

        override fun decode(buffer: FriendlyByteBuf): SyncItemExchanges {
            // The non-null assertion throws if the buffer holds a null tag, but encode writes the
            // packet's non-null compound.
            return SyncItemExchanges(buffer.readNbt()!!)
        }

        override fun handleClient(packet: SyncItemExchanges) {
            ItemExchange.read(packet.nbt)
        }
    }
}
