/*
 * Sends a script data string for an entity id to the client. There the string goes to
 * readScriptData on that entity's rsmc, but only if the object found for the id is a LivingEntity.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.data.rsmc
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.entity.LivingEntity

class RSMCScriptDataMessage(private val id: Int, private val scriptData: String) {
    companion object : GenericPacketHandler<RSMCScriptDataMessage>() {
        override val messageClass = RSMCScriptDataMessage::class.java

        override fun encode(packet: RSMCScriptDataMessage, buffer: FriendlyByteBuf) {
            buffer.writeInt(packet.id)
            buffer.m_130070_(packet.scriptData)
        }

        override fun decode(buffer: FriendlyByteBuf): RSMCScriptDataMessage {
            return RSMCScriptDataMessage(buffer.readInt(), buffer.m_130277_())
        }

        /**
         * Each safe call ends the chain quietly: when f_91073_ is null, when the object for the id
         * is not a LivingEntity, or when rsmc is null.
         */
        override fun handleClient(packet: RSMCScriptDataMessage) {
            (Minecraft.m_91087_().f_91073_?.m_6815_(packet.id) as? LivingEntity)
                ?.rsmc
                ?.readScriptData(packet.scriptData)
        }
    }
}
