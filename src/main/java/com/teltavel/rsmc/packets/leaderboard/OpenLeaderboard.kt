/*
 * Carries a leaderboard title and its rows from server to client and shows them there. The
 * companion is the packet handler: encode writes the title, a row count and each row, decode reads
 * them back in that same order, and handleClient opens the screen.
 */
package com.teltavel.rsmc.packets.leaderboard

import com.teltavel.rsmc.packets.GenericPacketHandler
import com.teltavel.rsmc.screen.skills.ScreenSkills
import com.teltavel.rsmc.screen.skills.leaderboard.LeaderboardElement
import com.teltavel.rsmc.screen.skills.leaderboard.ScreenLeaderboard
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.network.chat.Component

class OpenLeaderboard(
    private val title: Component,
    private val elements: List<LeaderboardElement>
) {
    companion object : GenericPacketHandler<OpenLeaderboard>() {
        override val messageClass: Class<OpenLeaderboard> = OpenLeaderboard::class.java
        override fun encode(packet: OpenLeaderboard, buffer: FriendlyByteBuf) = buffer.run {
            writeComponent(packet.title)
            writeInt(packet.elements.size)
            for (element in packet.elements)
                LeaderboardElement.encode(element, this)
        }

        override fun decode(buffer: FriendlyByteBuf): OpenLeaderboard = buffer.run {
            val title = readComponent()
            val elements = mutableListOf<LeaderboardElement>()
            // The count written by encode sets how many rows are read, so a count of zero gives an
            // empty list.
            repeat(readInt()) {
                val element = LeaderboardElement.decode(this)
                elements += element
            }

            OpenLeaderboard(
                title,
                elements
            )
        }

        override fun handleClient(packet: OpenLeaderboard) {
            val mc = Minecraft.getInstance()
            // The leaderboard opens only over a skills screen, which it keeps as its parent; with
            // any other screen or none, the packet is dropped.
            val currentScreen = mc.screen as? ScreenSkills ?: return
            mc.setScreen(ScreenLeaderboard(packet.title, packet.elements, currentScreen))
        }

    }

}
