/*
 * Server-to-client update of the local player's coin amount. The single Int goes to setGoldPieces
 * together with the player, rather than being assigned to a field.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.data.rsmc
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf

// Sets the local player's coin pouch
class SetPlayerCoinsMessage(private val amount: Int) {
    companion object : GenericPacketHandler<SetPlayerCoinsMessage>() {
        override val messageClass = SetPlayerCoinsMessage::class.java

        override fun encode(packet: SetPlayerCoinsMessage, buffer: FriendlyByteBuf) {
            buffer.writeInt(packet.amount)
        }

        override fun decode(buffer: FriendlyByteBuf) = SetPlayerCoinsMessage(buffer.readInt())

        override fun handleClient(packet: SetPlayerCoinsMessage) {
            // Without an f_91074_ the amount is discarded.
            val player = Minecraft.m_91087_().f_91074_ ?: return
            player.rsmc.setGoldPieces(player, packet.amount)
        }
    }
}
