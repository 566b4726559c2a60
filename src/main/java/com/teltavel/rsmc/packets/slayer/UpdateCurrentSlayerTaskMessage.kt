/*
 * An empty server-to-client signal. On arrival, the local player's slayer data runs
 * updateCurrentTask with that same player.
 */
package com.teltavel.rsmc.packets.slayer

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.GenericPacketHandler
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf

// Counts a slayer kill on the local player's current task
object UpdateCurrentSlayerTaskMessage : GenericPacketHandler<UpdateCurrentSlayerTaskMessage>() {
    override val messageClass: Class<UpdateCurrentSlayerTaskMessage> = UpdateCurrentSlayerTaskMessage::class.java

    override fun encode(packet: UpdateCurrentSlayerTaskMessage, buffer: FriendlyByteBuf) {}

    override fun decode(buffer: FriendlyByteBuf) = UpdateCurrentSlayerTaskMessage

    override fun handleClient(packet: UpdateCurrentSlayerTaskMessage) {
        // If f_91074_ is null, no task update happens.
        val player = Minecraft.m_91087_().f_91074_ ?: return
        player.rsmc.slayer.updateCurrentTask(player)
    }
}
