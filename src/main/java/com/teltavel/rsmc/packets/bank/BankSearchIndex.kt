/*
 * Tells the server which bank page the player's open bank screen should show. The index travels as
 * one raw int and is applied without any range check.
 */
package com.teltavel.rsmc.packets.bank

import com.teltavel.rsmc.container.bank.ContainerBank
import com.teltavel.rsmc.packets.GenericPacketHandler
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer

class BankSearchIndex(
    private val index: Int
) {
    companion object : GenericPacketHandler<BankSearchIndex>() {
        override val messageClass: Class<BankSearchIndex> =
            BankSearchIndex::class.java

        override fun encode(packet: BankSearchIndex, buffer: FriendlyByteBuf) {
            buffer.writeInt(packet.index)
        }

        override fun decode(buffer: FriendlyByteBuf): BankSearchIndex {
            val index = buffer.readInt()
            return BankSearchIndex(index)
        }

        override fun handleServer(packet: BankSearchIndex, player: ServerPlayer?) {
            val container = player?.containerMenu as? ContainerBank
            // This only takes effect when the open menu is a ContainerBank. Any other menu, or a
            // null player, drops the packet without error.
            container?.bankInventory?.currentPageIndex = packet.index
        }
    }
}
