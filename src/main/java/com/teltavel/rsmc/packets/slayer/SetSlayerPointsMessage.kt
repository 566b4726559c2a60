/*
 * Sends the slayer point total to the client as one int. handleClient passes that total, together
 * with the player, to setSlayerPoints.
 */
package com.teltavel.rsmc.packets.slayer

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.GenericPacketHandler
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf

class SetSlayerPointsMessage(val count: Int) {

    companion object : GenericPacketHandler<SetSlayerPointsMessage>() {
        override val messageClass: Class<SetSlayerPointsMessage> = SetSlayerPointsMessage::class.java

        override fun encode(packet: SetSlayerPointsMessage, buffer: FriendlyByteBuf) {
            // Written as a full int, so decode must read back exactly one int.
            buffer.writeInt(packet.count)
        }

        override fun decode(buffer: FriendlyByteBuf): SetSlayerPointsMessage {
            return SetSlayerPointsMessage(buffer.readInt())
        }

        override fun handleClient(packet: SetSlayerPointsMessage) {
            // If the player is null, the points are not applied.
            val player = Minecraft.m_91087_().f_91074_ ?: return
            player.rsmc.slayer.setSlayerPoints(player, packet.count)
        }
    }

}
