/*
 * Tells the client that an entity was healed or hurt by some amount, so a health splat can be
 * drawn for it. The id and the amount are written and read in the same order. handleClient draws
 * the splat only when a local player exists, the id resolves to an entity and the distance check
 * passes.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.client.RenderHealthSplat
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf

class EntityHealHurtMessage(val entityID: Int, val amount: Float) {
    companion object : GenericPacketHandler<EntityHealHurtMessage>() {
        override val messageClass = EntityHealHurtMessage::class.java
        override fun encode(packet: EntityHealHurtMessage, buffer: FriendlyByteBuf) {
            buffer.writeInt(packet.entityID)
            buffer.writeFloat(packet.amount)
        }

        override fun decode(buffer: FriendlyByteBuf): EntityHealHurtMessage {
            return EntityHealHurtMessage(buffer.readInt(), buffer.readFloat())
        }

        override fun handleClient(packet: EntityHealHurtMessage) {
            val player = Minecraft.m_91087_().f_91074_ ?: return
            val entity = player.f_19853_.m_6815_(packet.entityID) ?: return
            // Any value above 64 from m_20280_ against the entity skips the splat.
            if (player.m_20280_(entity) > 64) return
            // The float is truncated toward zero, so 2.7 shows as 2 and -1.5 as -1.
            RenderHealthSplat.doSplat(packet.amount.toInt(), entity)
        }
    }

}
