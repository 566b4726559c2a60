/*
 * Lets a client ask the server for one skill's leaderboard. The skill is sent as its name and
 * looked up again in Skills on decode. handleServer builds rows from that skill's level and total
 * experience, ranks them and replies with an OpenLeaderboard to the same player.
 */
package com.teltavel.rsmc.packets.leaderboard

import com.teltavel.rsmc.packets.GenericPacketHandler
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.Leaderboards
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.server.level.ServerPlayer
import net.minecraftforge.network.PacketDistributor

class RequestSkillLeaderboard(
    private val skill: SkillBase
) {
    companion object : GenericPacketHandler<RequestSkillLeaderboard>() {
        override val messageClass: Class<RequestSkillLeaderboard> = RequestSkillLeaderboard::class.java
        override fun encode(packet: RequestSkillLeaderboard, buffer: FriendlyByteBuf): Unit = buffer.run {
            writeUtf(packet.skill.name)
        }

        override fun decode(buffer: FriendlyByteBuf): RequestSkillLeaderboard = buffer.run {
            val skill = Skills[readUtf()] as SkillBase
            RequestSkillLeaderboard(skill)
        }

        override fun handleServer(packet: RequestSkillLeaderboard, player: ServerPlayer?) {
            // The lambda takes this skill's current level and total experience from each skills
            // object it receives. The rows are then sorted by experience alone, highest first, so
            // level never breaks ties.
            val leaders = Leaderboards.getLeaderboardElements(player) { skills ->
                val skill = skills[packet.skill]
                val currentLevel = skill.currentLevel
                val totalExp = skill.totalExperience
                currentLevel to totalExp
            }.sortedByDescending { it.exp }
            
            // The reply goes only to the requesting player, and its title names the skill by its
            // display name.
            RSMCPacketHandler.send(
                PacketDistributor.PLAYER.with { player },
                OpenLeaderboard(
                    TranslatableComponent("gui.leaderboard.skill", packet.skill.displayName),
                    leaders
                )
            )
        }
    }
}
