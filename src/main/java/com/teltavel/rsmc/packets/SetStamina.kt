/*
 * Server-to-client update of an entity's staminaPoints. The entity id and then the Double value
 * are written, and decode reads them back in that order.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.data.rsmc
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.entity.LivingEntity

// Sets the stamina of an entity
class SetStamina(private val entityId: Int, private val value: Double) {
    companion object : GenericPacketHandler<SetStamina>() {
        override val messageClass = SetStamina::class.java

        override fun encode(packet: SetStamina, buffer: FriendlyByteBuf) {
            buffer.writeInt(packet.entityId)
            buffer.writeDouble(packet.value)
        }

        override fun decode(buffer: FriendlyByteBuf) = SetStamina(buffer.readInt(), buffer.readDouble())

        override fun handleClient(packet: SetStamina) {
            // Ids the client does not know, or entities that are not a LivingEntity, make the
            // handler return without changing anything.
            val entity = Minecraft.m_91087_().f_91073_?.m_6815_(packet.entityId) as? LivingEntity ?: return
            entity.rsmc.staminaPoints = packet.value
        }
    }
}
