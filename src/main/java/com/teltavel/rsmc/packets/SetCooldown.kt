/*
 * Tells the client to set one named cooldown on an entity, given by id, through setCooldown. The
 * fields go out as the entity id, the key string and then the Long value, and decode must read
 * them in exactly that order.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.data.setCooldown
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.entity.LivingEntity

// Sets a cooldown of an entity
class SetCooldown(private val entityId: Int, private val key: String, private val value: Long) {
    companion object : GenericPacketHandler<SetCooldown>() {
        override val messageClass = SetCooldown::class.java

        override fun encode(packet: SetCooldown, buffer: FriendlyByteBuf) {
            buffer.writeInt(packet.entityId)
            buffer.m_130070_(packet.key)
            buffer.writeLong(packet.value)
        }

        override fun decode(buffer: FriendlyByteBuf) = SetCooldown(buffer.readInt(), buffer.m_130277_(), buffer.readLong())

        override fun handleClient(packet: SetCooldown) {
            // The packet is dropped quietly when f_91073_ is missing, or when the id is unknown on
            // the client or is not a LivingEntity.
            val entity = Minecraft.m_91087_().f_91073_?.m_6815_(packet.entityId) as? LivingEntity ?: return
            entity.setCooldown(packet.key, packet.value)
        }
    }
}
