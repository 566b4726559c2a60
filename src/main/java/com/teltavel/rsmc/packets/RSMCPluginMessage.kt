/*
 * Carries a collection of Plugin objects to the client, which replaces its plugins by passing them
 * to RSMCPlugins.setPlugins.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.plugins.RSMCPlugins
import com.teltavel.rsmc.plugins.api.Plugin
import net.minecraft.network.FriendlyByteBuf

class RSMCPluginMessage(val content: Collection<Plugin>) {
    companion object : GenericPacketHandler<RSMCPluginMessage>() {
        override val messageClass = RSMCPluginMessage::class.java

        override fun encode(packet: RSMCPluginMessage, buffer: FriendlyByteBuf) {
            val content = packet.content
            // The count goes first so decode builds a list of exactly that many plugins, reading
            // one byte array each in the order written. A count of 0 yields an empty list.
            buffer.writeInt(content.size)
            content.forEach { buffer.m_130087_(it.toByteArray()) }
        }

        override fun decode(buffer: FriendlyByteBuf): RSMCPluginMessage {
            val size = buffer.readInt()
            return RSMCPluginMessage(List(size) { Plugin.fromByteArray(buffer.m_130052_()) })
        }

        override fun handleClient(packet: RSMCPluginMessage) = RSMCPlugins.setPlugins(packet.content)
    }
}
