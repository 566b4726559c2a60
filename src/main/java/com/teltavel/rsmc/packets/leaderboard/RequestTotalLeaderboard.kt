/*
 * Lets a client ask the server for the leaderboard summed over all skills, ranked by level or by
 * experience. The chosen Leaderboards.Type is sent as an enum. handleServer builds rows from total
 * level and total experience, sorts them according to the type, and sends an OpenLeaderboard back
 * to the requester.
 */
package com.teltavel.rsmc.packets.leaderboard

import com.teltavel.rsmc.packets.GenericPacketHandler
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.Leaderboards
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.server.level.ServerPlayer
import net.minecraftforge.network.PacketDistributor

class RequestTotalLeaderboard(
    private val type: Leaderboards.Type
) {
    companion object : GenericPacketHandler<RequestTotalLeaderboard>() {
        override val messageClass: Class<RequestTotalLeaderboard> = RequestTotalLeaderboard::class.java
        override fun encode(packet: RequestTotalLeaderboard, buffer: FriendlyByteBuf): Unit = buffer.run {
            writeEnum(packet.type)
        }

        override fun decode(buffer: FriendlyByteBuf): RequestTotalLeaderboard = buffer.run {
            val type = readEnum(Leaderboards.Type::class.java)
            RequestTotalLeaderboard(type)
        }

        override fun handleServer(packet: RequestTotalLeaderboard, player: ServerPlayer?) {
            val leaders = Leaderboards.getLeaderboardElements(player) { skills ->
                val totalLevel = Skills.sumBy { skills[it].currentLevel }
                val totalExp = Skills.sumByDouble { skills[it].totalExperience }
                totalLevel to totalExp
            }.toMutableList()
            // Negating compareTo makes each order descending. For LEVEL, two rows at level 50 with
            // 1000 and 2000 experience end with the 2000 row first, and a level 51 row beats both
            // whatever its experience.
            if (packet.type == Leaderboards.Type.LEVEL) {
                leaders.sortWith { a, b ->
                    if (a.level == b.level) {
                        -a.exp.compareTo(b.exp)
                    } else {
                        -a.level.compareTo(b.level)
                    }
                }
            } else {
                // Any other type ranks by total experience only, highest first.
                leaders.sortWith { a, b ->
                    -a.exp.compareTo(b.exp)
                }
            }

            // The translation key is gui.leaderboard. followed by the type's key.
            RSMCPacketHandler.send(
                PacketDistributor.PLAYER.with { player },
                OpenLeaderboard(
                    TranslatableComponent("gui.leaderboard.${packet.type.key}"),
                    leaders
                )
            )
        }
    }

}
