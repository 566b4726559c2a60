/*
 * Carries a new prayer point total for one entity from server to client and applies it on the
 * client through the entity's rsmc prayer data. On the wire it is an int id followed by a double,
 * and encode and decode must keep that field order.
 */
package com.teltavel.rsmc.packets.prayer

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.GenericPacketHandler
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.entity.LivingEntity

class SetPrayerPoints(private val entityId: Int, val newValue: Double) {
    companion object : GenericPacketHandler<SetPrayerPoints>() {
        override val messageClass: Class<SetPrayerPoints> = SetPrayerPoints::class.java

        override fun encode(packet: SetPrayerPoints, buffer: FriendlyByteBuf) {
            buffer.writeInt(packet.entityId)
            buffer.writeDouble(packet.newValue)
        }

        override fun decode(buffer: FriendlyByteBuf): SetPrayerPoints {
            val id = buffer.readInt()
            val value = buffer.readDouble()
            return SetPrayerPoints(id, value)
        }

        override fun handleClient(packet: SetPrayerPoints) {
            val clientLevel = Minecraft.m_91087_().f_91073_
            // With no client level, an unknown id or a non-living entity, the handler returns
            // without effect.
            val entity = clientLevel?.m_6815_(packet.entityId) as? LivingEntity ?: return
            // The value is passed on exactly as received, with no clamping here.
            entity.rsmc.prayer.setPoints(entity, packet.newValue)
        }
    }
}
