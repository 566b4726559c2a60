/*
 * Switches an entity's prayers on or off, and is handled on both sides. On the server the sending
 * player's own prayers are switched, while on the client the entity named by the id is switched.
 * Both paths end in toggle, which calls setActive on the rsmc prayer data. On the wire it is an
 * int id followed by a boolean.
 */
package com.teltavel.rsmc.packets.prayer

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.GenericPacketHandler
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.LivingEntity

class SetPrayersActive(
    private val entityId: Int,
    private val active: Boolean,
) {
    companion object : GenericPacketHandler<SetPrayersActive>() {
        override val messageClass: Class<SetPrayersActive> = SetPrayersActive::class.java

        override fun encode(packet: SetPrayersActive, buffer: FriendlyByteBuf) {
            buffer.writeInt(packet.entityId)
            buffer.writeBoolean(packet.active)
        }

        override fun decode(buffer: FriendlyByteBuf): SetPrayersActive {
            val id = buffer.readInt()
            val active = buffer.readBoolean()
            return SetPrayersActive(id, active)
        }

        /**
         * The server ignores the entity id in the packet and uses the sender instead, so through
         * this message a client can only switch its own prayers.
         */
        override fun handleServer(packet: SetPrayersActive, player: ServerPlayer?) {
            if (player != null) {
                toggle(player, packet.active)
            }
        }

        override fun handleClient(packet: SetPrayersActive) {
            val level = Minecraft.m_91087_().f_91073_
            // Ids that match no entity, or match a non-living one, are skipped.
            val entity = level?.m_6815_(packet.entityId) as? LivingEntity ?: return
            toggle(entity, packet.active)
        }

        /**
         * Both handlers share this one path, so the server and the client apply the change in the
         * same way.
         */
        private fun toggle(entity: LivingEntity, active: Boolean) {
            entity.rsmc.prayer.setActive(entity, active)
        }
    }
}
