/*
 * Server-to-client update of bonusExperience for one named skill of the local player. The skill
 * name is written first and then the Double, and decode reads them back in the same order.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.data.rsmc
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf

// Sets the bonusExperience of one of the local player's skills
class SetBonusMessage(private val skill: String, private val value: Double) {
    companion object : GenericPacketHandler<SetBonusMessage>() {
        override val messageClass = SetBonusMessage::class.java

        override fun encode(packet: SetBonusMessage, buffer: FriendlyByteBuf) {
            buffer.m_130070_(packet.skill)
            buffer.writeDouble(packet.value)
        }

        override fun decode(buffer: FriendlyByteBuf) = SetBonusMessage(buffer.m_130277_(), buffer.readDouble())

        override fun handleClient(packet: SetBonusMessage) {
            val player = Minecraft.m_91087_().f_91074_ ?: return
            // A skill name with no entry in skills matches nothing, so the ?. leaves all values as
            // they were. A null f_91074_ drops the packet on the line above.
            player.rsmc.skills[packet.skill]?.bonusExperience = packet.value
        }
    }
}
