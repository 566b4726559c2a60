/*
 * Sends a whole map from PlayerKey to RSMCData to the client, which passes it on to
 * setAllPlayerData(true, ...). On the wire there is an int count, followed by one pair per entry:
 * the key's UUID, then a CompoundTag that the entry's writeToNBT fills.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.data.PlayerKey
import com.teltavel.rsmc.data.RSMCData
import com.teltavel.rsmc.data.setAllPlayerData
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.FriendlyByteBuf

// Sends every known player's RSMC data to a client (leaderboards, other players' levels)
class RSMCAllPlayerDataMessage(private val data: HashMap<PlayerKey, RSMCData>) {
    companion object : GenericPacketHandler<RSMCAllPlayerDataMessage>() {
        override val messageClass = RSMCAllPlayerDataMessage::class.java

        override fun encode(packet: RSMCAllPlayerDataMessage, buffer: FriendlyByteBuf) {
            // The count comes first so that decode knows how many pairs follow. For example, two
            // players give 2, then uuid, tag, uuid, tag.
            buffer.writeInt(packet.data.size)
            packet.data.forEach { (key, rsmc) ->
                buffer.m_130077_(key.uuid)
                buffer.m_130079_(CompoundTag().also { rsmc.writeToNBT(it) })
            }
        }

        override fun decode(buffer: FriendlyByteBuf): RSMCAllPlayerDataMessage {
            val data = HashMap<PlayerKey, RSMCData>()
            repeat(buffer.readInt()) {
                // Each pair rebuilds a PlayerKey from the UUID and a fresh RSMCData loaded from
                // its tag. A count of 0 gives an empty map.
                data[PlayerKey(buffer.m_130259_())] = RSMCData().also { it.readFromNBT(buffer.m_130260_()!!) }
            }
            return RSMCAllPlayerDataMessage(data)
        }

        override fun handleClient(packet: RSMCAllPlayerDataMessage) {
            setAllPlayerData(true, packet.data)
        }
    }
}
