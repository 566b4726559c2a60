/*
 * Sends a boolean from the client to the server, which sets the player's pinAssignment flag to it.
 * Despite the class name, the value is assigned directly rather than flipped, so sending the same
 * flag twice changes nothing.
 */
package com.teltavel.rsmc.packets.slayer

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.GenericPacketHandler
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer

class TogglePinAssignmentMessage(private val flag: Boolean) {

    companion object : GenericPacketHandler<TogglePinAssignmentMessage>() {
        override val messageClass: Class<TogglePinAssignmentMessage> = TogglePinAssignmentMessage::class.java

        override fun encode(packet: TogglePinAssignmentMessage, buffer: FriendlyByteBuf) {
            buffer.writeBoolean(packet.flag)
        }

        override fun decode(buffer: FriendlyByteBuf): TogglePinAssignmentMessage {
            return TogglePinAssignmentMessage(buffer.readBoolean())
        }

        /**
         * Without a player or slayer data, the flag is left as it was.
         */
        override fun handleServer(packet: TogglePinAssignmentMessage, player: ServerPlayer?) {
            val slayer = player?.rsmc?.slayer ?: return
            slayer.pinAssignment = packet.flag
        }
    }

}
