/*
 * Sends an experience gain for one skill of a living entity to the client, where it is added to
 * that entity's rsmc skill data. The entity id, skill name, experience amount and bonus flag are
 * written in that order, and decode must read them in the same order. On the client the name is
 * looked up through Skills. An unknown name is logged and ignored rather than applied.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.LOGGER
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.skill.Skills
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.entity.LivingEntity

class ExperienceMessage(private val entityId: Int, private val skillName: String, private val experience: Double, private val useBonus: Boolean) {
    companion object : GenericPacketHandler<ExperienceMessage>() {
        override val messageClass = ExperienceMessage::class.java
        override fun encode(packet: ExperienceMessage, buffer: FriendlyByteBuf) {
            buffer.writeInt(packet.entityId)
            buffer.m_130070_(packet.skillName)
            buffer.writeDouble(packet.experience)
            buffer.writeBoolean(packet.useBonus)
        }

        override fun decode(buffer: FriendlyByteBuf): ExperienceMessage {
            val entityId = buffer.readInt()
            val skillName = buffer.m_130277_()
            val exp = buffer.readDouble()
            // The flag read here is the useBonus value that encode writes last.
            val post = buffer.readBoolean()
            return ExperienceMessage(entityId, skillName, exp, post)
        }

        override fun handleClient(packet: ExperienceMessage) {
            // The handler ends without doing anything if there is no level, the id does not
            // resolve or the entity is not living.
            val entity = Minecraft.m_91087_().f_91073_?.m_6815_(packet.entityId) as? LivingEntity ?: return
            val skillName = packet.skillName
            val skill = Skills[skillName]
            if (skill == null) {
                LOGGER.error("received invalid skill packet from server for $skillName");
                return
            }
            // The amount, the entity and the useBonus flag are passed to addXP unchanged, so any
            // bonus is worked out there; for example, 12.5 with false arrives as 12.5 and false.
            entity.rsmc.skills[skill].addXP(packet.experience, entity, packet.useBonus)
        }
    }
}
