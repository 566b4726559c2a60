/*
 * Server-to-client update of currentLevel for one named skill of the local player. The skill name
 * is written and then an Int, and decode reads them back in that order.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.data.rsmc
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf

// Sets the currentLevel of one of the local player's skills
class SetLevelMessage(private val skill: String, private val value: Int) {
    companion object : GenericPacketHandler<SetLevelMessage>() {
        override val messageClass = SetLevelMessage::class.java

        override fun encode(packet: SetLevelMessage, buffer: FriendlyByteBuf) {
            buffer.m_130070_(packet.skill)
            buffer.writeInt(packet.value)
        }

        override fun decode(buffer: FriendlyByteBuf) = SetLevelMessage(buffer.m_130277_(), buffer.readInt())

        override fun handleClient(packet: SetLevelMessage) {
            val player = Minecraft.m_91087_().f_91074_ ?: return
            // If skills has no entry for the name, the ?. skips the assignment. A missing f_91074_
            // already ended the handler on the line above.
            player.rsmc.skills[packet.skill]?.currentLevel = packet.value
        }
    }
}
