/*
 * Sends one entity's bound prayer ids from server to client and, on the client, replaces that
 * entity's bound prayers in its rsmc prayer data. The wire form is an int entity id followed by a
 * collection of strings, and decode must read them in the same order that encode writes them.
 */
package com.teltavel.rsmc.packets.prayer

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.GenericPacketHandler
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.entity.LivingEntity

class SetBoundPrayers(private val entityId: Int, val boundPrayers: Set<String>) {
    companion object : GenericPacketHandler<SetBoundPrayers>() {
        override val messageClass: Class<SetBoundPrayers> = SetBoundPrayers::class.java

        override fun encode(packet: SetBoundPrayers, buffer: FriendlyByteBuf) {
            buffer.writeInt(packet.entityId)
            buffer.m_178352_(packet.boundPrayers) { buf, id ->
                buf.m_130070_(id)
            }
        }

        override fun decode(buffer: FriendlyByteBuf): SetBoundPrayers {
            val id = buffer.readInt()
            val boundPrayers = buffer.m_178366_ { it.m_130277_() }
            // Converting to a Set drops any duplicate ids in the received list.
            return SetBoundPrayers(id, boundPrayers.toSet())
        }

        override fun handleClient(packet: SetBoundPrayers) {
            val clientLevel = Minecraft.m_91087_().f_91073_
            // If the client has no level yet, the id matches no entity, or the entity is not
            // living, the update is dropped silently.
            val entity = clientLevel?.m_6815_(packet.entityId) as? LivingEntity ?: return
            entity.rsmc.prayer.setPrayers(entity, packet.boundPrayers)
        }
    }
}
