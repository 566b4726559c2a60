/*
 * Carries a player's RSMCData to the client together with an entity id. encode writes the id and
 * then the data as a fresh CompoundTag, and decode reads them back in that order. handleClient
 * applies the data only when the object m_6815_ gives for that id is a Player.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.data.RSMCData
import com.teltavel.rsmc.data.setPlayerRSMC
import net.minecraft.client.Minecraft
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.entity.player.Player

class RSMCPlayerDataMessage(private val entityId: Int, private val rsmc: RSMCData) {
    companion object : GenericPacketHandler<RSMCPlayerDataMessage>() {
        override val messageClass = RSMCPlayerDataMessage::class.java

        override fun encode(packet: RSMCPlayerDataMessage, buffer: FriendlyByteBuf) {
            buffer.writeInt(packet.entityId)
            buffer.m_130079_(CompoundTag().also { packet.rsmc.writeToNBT(it) })
        }

        override fun decode(buffer: FriendlyByteBuf): RSMCPlayerDataMessage {
            val entityId = buffer.readInt()
            // The !! throws if the tag read back is null; encode here always writes a non-null
            // tag.
            val rsmc = RSMCData().also { it.readFromNBT(buffer.m_130260_()!!) }
            return RSMCPlayerDataMessage(entityId, rsmc)
        }

        override fun handleClient(packet: RSMCPlayerDataMessage) {
            (Minecraft.m_91087_().f_91073_?.m_6815_(packet.entityId) as? Player)
                ?.setPlayerRSMC(packet.rsmc)
        }
    }
}
