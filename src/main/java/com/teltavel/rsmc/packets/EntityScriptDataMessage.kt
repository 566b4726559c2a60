/*
 * Pushes an entity's script data as a string to the client, which loads it into that entity's
 * scriptData capability. The id is written first and the string second, and decode reads them back
 * in that order.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.capability.Capabilities
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf

class EntityScriptDataMessage(private val id: Int, private val scriptData: String) {
    companion object : GenericPacketHandler<EntityScriptDataMessage>() {
        override val messageClass = EntityScriptDataMessage::class.java
        override fun encode(packet: EntityScriptDataMessage, buffer: FriendlyByteBuf) {
            buffer.writeInt(packet.id)
            buffer.m_130070_(packet.scriptData)
        }

        override fun decode(buffer: FriendlyByteBuf): EntityScriptDataMessage {
            val id = buffer.readInt()
            // The name jsonString is only a label: the string is passed on untouched and no
            // parsing happens in this class.
            val jsonString = buffer.m_130277_()
            return EntityScriptDataMessage(id, jsonString)
        }

        override fun handleClient(packet: EntityScriptDataMessage) {
            val level = Minecraft.m_91087_().f_91073_ ?: return
            val entity = level.m_6815_(packet.id) ?: return
            // Entities without the scriptData capability are skipped, so the string is dropped
            // rather than stored.
            val data = Capabilities.scriptData.getFor(entity) ?: return
            data.readFromString(packet.scriptData)
        }
    }
}
