/*
 * Copies an entity's status effects to the client as an entity id plus a CompoundTag, written and
 * read in that order. The client reads the tag into the status-effects capability that
 * Capabilities gives for that entity.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.capability.Capabilities
import net.minecraft.client.Minecraft
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.FriendlyByteBuf

/**
 * This packet sends an entity's status effects
 * */
class SendStatusEffectsMessage(val entityId: Int, val statusEffects: CompoundTag) {
    companion object : GenericPacketHandler<SendStatusEffectsMessage>() {
        override val messageClass = SendStatusEffectsMessage::class.java

        override fun encode(packet: SendStatusEffectsMessage, buffer: FriendlyByteBuf) {
            buffer.apply {
                writeInt(packet.entityId)
                m_130079_(packet.statusEffects)
            }
        }

        override fun decode(buffer: FriendlyByteBuf): SendStatusEffectsMessage {
            return SendStatusEffectsMessage(
                    buffer.readInt(),
                    buffer.m_130260_()!!
            )
        }

        override fun handleClient(packet: SendStatusEffectsMessage) {
            // Returns early when f_91073_ is null or no entity matches the id. If getFor returns
            // null, the safe call below reads nothing.
            val entity = Minecraft.m_91087_().f_91073_?.m_6815_(packet.entityId) ?: return
            Capabilities.statusEffects.getFor(entity)
                    ?.readFromNBT(packet.statusEffects)
        }
    }
}
