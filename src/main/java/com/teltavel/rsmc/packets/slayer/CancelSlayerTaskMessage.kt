/*
 * Carries no payload; its server handler cancels the sending player's current slayer assignment.
 * The singleton object serves as both the handler and the only packet value, so decode just
 * returns it.
 */
package com.teltavel.rsmc.packets.slayer

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.GenericPacketHandler
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer

object CancelSlayerTaskMessage : GenericPacketHandler<CancelSlayerTaskMessage>() {
    override val messageClass: Class<CancelSlayerTaskMessage> = CancelSlayerTaskMessage::class.java

    override fun encode(packet: CancelSlayerTaskMessage, buffer: FriendlyByteBuf) {
        // No payload
    }

    override fun decode(buffer: FriendlyByteBuf): CancelSlayerTaskMessage {
        return CancelSlayerTaskMessage
    }

    override fun handleServer(packet: CancelSlayerTaskMessage, player: ServerPlayer?) {
        // A null player means nothing is cancelled.
        player ?: return
        player.rsmc.slayer.cancelAssignment()
    }
}
