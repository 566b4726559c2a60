/*
 * Carries a skill name from client to server so that the player's tracked state for that skill is
 * toggled. The name travels as one UTF string. It is resolved through Skills only in the server
 * handler, so an unknown name decodes fine and is rejected there.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.LOGGER
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.skill.Skills
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer

class TrackSkillMessage(private val skillName: String) {
    companion object : GenericPacketHandler<TrackSkillMessage>() {
        override val messageClass =
            TrackSkillMessage::class.java

        override fun encode(packet: TrackSkillMessage, buffer: FriendlyByteBuf) {
            buffer.writeUtf(packet.skillName)
        }

        override fun decode(buffer: FriendlyByteBuf) =
            TrackSkillMessage(buffer.readUtf())

        override fun handleServer(packet: TrackSkillMessage, player: ServerPlayer?) {
            val skillName = packet.skillName
            val skill = Skills.get(skillName)
            if (skill == null) {
                LOGGER.error("received invalid skill packet from client for $skillName")
                return
            }
            // This toggles rather than sets, so two identical packets restore the original state.
            // A null player or missing rsmc data silently does nothing.
            player?.rsmc?.skills?.toggleTracked(skill)
        }
    }
}
