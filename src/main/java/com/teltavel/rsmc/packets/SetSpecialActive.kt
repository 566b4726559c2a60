/*
 * Keeps an entity's isSpecialActive flag the same on both sides. toggle sets the flag locally and
 * then sends the new value the other way. The server handler applies the value to the sending
 * player, while the client handler looks up the entity by the id it carries.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.data.rsmc
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.network.PacketDistributor

// Turns an entity's special attack on or off, on both sides
class SetSpecialActive(private val entityId: Int, private val active: Boolean) {
    companion object : GenericPacketHandler<SetSpecialActive>() {
        override val messageClass = SetSpecialActive::class.java

        /**
         * The local flag is set before the packet is sent, so the caller sees the new value at
         * once, without waiting for a reply.
         */
        fun toggle(entity: LivingEntity, active: Boolean) {
            entity.rsmc.isSpecialActive = active
            val packet = SetSpecialActive(entity.m_142049_(), active)
            // The f_46443_ flag of the entity's f_19853_ picks the direction: when it is true the
            // packet goes to the server, and otherwise it goes to clients tracking the entity and
            // to the entity itself.
            if (entity.f_19853_.f_46443_) RSMCPacketHandler.sendToServer(packet)
            else RSMCPacketHandler.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with { entity }, packet)
        }

        override fun encode(packet: SetSpecialActive, buffer: FriendlyByteBuf) {
            buffer.writeInt(packet.entityId)
            buffer.writeBoolean(packet.active)
        }

        override fun decode(buffer: FriendlyByteBuf) = SetSpecialActive(buffer.readInt(), buffer.readBoolean())

        override fun handleServer(packet: SetSpecialActive, player: ServerPlayer?) {
            // Only the sender's own flag changes, so the packet's entityId is not used here, and a
            // null sender does nothing.
            player?.rsmc?.isSpecialActive = packet.active
        }

        override fun handleClient(packet: SetSpecialActive) {
            val entity = Minecraft.m_91087_().f_91073_?.m_6815_(packet.entityId) as? LivingEntity ?: return
            entity.rsmc.isSpecialActive = packet.active
        }
    }
}
