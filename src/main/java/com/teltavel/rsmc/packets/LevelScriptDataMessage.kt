/*
 * Carries a level's script data as a single string from the server to the client. There the string
 * goes to readFromString on the scriptData capability of the client's f_91073_ level.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.capability.Capabilities
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf

// Sends a level's script data (as JSON) to the clients
class LevelScriptDataMessage(private val scriptData: String) {
    companion object : GenericPacketHandler<LevelScriptDataMessage>() {
        override val messageClass = LevelScriptDataMessage::class.java

        override fun encode(packet: LevelScriptDataMessage, buffer: FriendlyByteBuf) {
            buffer.m_130070_(packet.scriptData)
        }

        override fun decode(buffer: FriendlyByteBuf) = LevelScriptDataMessage(buffer.m_130277_())

        override fun handleClient(packet: LevelScriptDataMessage) {
            // The packet is dropped when f_91073_ is null, and the ?. after getFor skips the
            // update when the level has no scriptData capability.
            val level = Minecraft.m_91087_().f_91073_ ?: return
            Capabilities.scriptData.getFor(level)?.readFromString(packet.scriptData)
        }
    }
}
