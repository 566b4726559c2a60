/*
 * Requests withdrawing a given count from a given index of the open bank screen. Both values are
 * ints written count first, then index. Decode reads them in that same order, because Kotlin
 * evaluates constructor arguments left to right.
 */
package com.teltavel.rsmc.packets.bank

import com.teltavel.rsmc.container.bank.ContainerBank
import com.teltavel.rsmc.packets.GenericPacketHandler
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer

class WithdrawCount(
    private val count: Int,
    private val index: Int
) {
    companion object : GenericPacketHandler<WithdrawCount>() {
        override val messageClass: Class<WithdrawCount> =
            WithdrawCount::class.java

        override fun encode(packet: WithdrawCount, buffer: FriendlyByteBuf) {
            buffer.writeInt(packet.count)
            buffer.writeInt(packet.index)
        }

        override fun decode(buffer: FriendlyByteBuf): WithdrawCount {
            return WithdrawCount(buffer.readInt(), buffer.readInt())
        }

        /**
         * Nothing happens unless the open menu is a ContainerBank.
         */
        override fun handleServer(packet: WithdrawCount, player: ServerPlayer?) {
            (player?.containerMenu as? ContainerBank)?.withdrawCount(packet.count, packet.index)
        }
    }
}
