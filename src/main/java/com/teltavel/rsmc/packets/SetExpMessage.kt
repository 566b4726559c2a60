/*
 * Server-to-client update of totalExperience for one named skill of the local player. The name and
 * then the Double are written, and decode reads them back in the same order.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.data.rsmc
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf

// Sets the totalExperience of one of the local player's skills
class SetExpMessage(private val skill: String, private val value: Double) {
    companion object : GenericPacketHandler<SetExpMessage>() {
        override val messageClass = SetExpMessage::class.java

        override fun encode(packet: SetExpMessage, buffer: FriendlyByteBuf) {
            buffer.m_130070_(packet.skill)
            buffer.writeDouble(packet.value)
        }

        override fun decode(buffer: FriendlyByteBuf) = SetExpMessage(buffer.m_130277_(), buffer.readDouble())

        override fun handleClient(packet: SetExpMessage) {
            val player = Minecraft.m_91087_().f_91074_ ?: return
            // An unknown skill name finds no entry, so nothing is assigned. A null f_91074_
            // returns earlier, on the line above.
            player.rsmc.skills[packet.skill]?.totalExperience = packet.value
        }
    }
}
