/*
 * Carries one entity id and a CompoundTag to the client, which loads the tag into that entity's
 * rsmc data through readFromNBT. The id is written before the tag, and decode must read them back
 * in that same order.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.data.rsmc
import net.minecraft.client.Minecraft
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.entity.LivingEntity

// Sends a mob's RSMC data to a client that starts tracking it
class MobDataMessage(private val entityId: Int, private val data: CompoundTag) {
    companion object : GenericPacketHandler<MobDataMessage>() {
        override val messageClass = MobDataMessage::class.java

        override fun encode(packet: MobDataMessage, buffer: FriendlyByteBuf) {
            buffer.writeInt(packet.entityId)
            buffer.m_130079_(packet.data)
        }

        /**
         * The !! asserts that a tag was read back; encode always writes a non-null CompoundTag, so
         * a matching sender satisfies it.
         */
        override fun decode(buffer: FriendlyByteBuf) = MobDataMessage(buffer.readInt(), buffer.m_130260_()!!)

        override fun handleClient(packet: MobDataMessage) {
            // The packet is ignored when there is no f_91073_, or when the id is unknown on the
            // client or is not a LivingEntity.
            val entity = Minecraft.m_91087_().f_91073_?.m_6815_(packet.entityId) as? LivingEntity ?: return
            entity.rsmc.readFromNBT(packet.data)
        }
    }
}
