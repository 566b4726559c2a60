/*
 * Sets internalLevelBoost on one named skill of an entity, given by id, on the client. The fields
 * travel as the entity id, the skill name and the Int boost, and decode must read them in that
 * order.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.data.rsmc
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.entity.LivingEntity

// Sets the internal level boost of an entity's skill
class SetSkillInternalBoost(private val entityId: Int, private val skill: String, private val boost: Int) {
    companion object : GenericPacketHandler<SetSkillInternalBoost>() {
        override val messageClass = SetSkillInternalBoost::class.java

        override fun encode(packet: SetSkillInternalBoost, buffer: FriendlyByteBuf) {
            buffer.writeInt(packet.entityId)
            buffer.m_130070_(packet.skill)
            buffer.writeInt(packet.boost)
        }

        override fun decode(buffer: FriendlyByteBuf) = SetSkillInternalBoost(buffer.readInt(), buffer.m_130277_(), buffer.readInt())

        override fun handleClient(packet: SetSkillInternalBoost) {
            // The packet is dropped when f_91073_ is null, or when the id is unknown on the client
            // or is not a LivingEntity.
            val entity = Minecraft.m_91087_().f_91073_?.m_6815_(packet.entityId) as? LivingEntity ?: return
            // A skill name that is not in skills leaves the entity unchanged.
            entity.rsmc.skills[packet.skill]?.internalLevelBoost = packet.boost
        }
    }
}
