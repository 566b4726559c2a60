/*
 * Holds one leaderboard entry and moves it to and from a FriendlyByteBuf. The hover tooltip, with
 * the level and the formatted experience, is built once when the element is created. decode must
 * read the fields in exactly the order encode writes them: UUID, component, int, double.
 */
package com.teltavel.rsmc.screen.skills.leaderboard

import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.screen.tooltip.TooltipTextComponent
import java.text.DecimalFormat
import java.util.UUID
import kotlin.collections.listOf
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent

data class LeaderboardElement(val uuid: UUID, val displayName: Component, val level: Int, val exp: Double) {

    val tooltip = Tooltip(
        listOf(
            TooltipTextComponent(
                TranslatableComponent("gui.leaderboard.tooltip.level", level)
            ),
            TooltipTextComponent(
                TranslatableComponent("gui.leaderboard.tooltip.experience", DECIMAL_FORMAT.format(exp))
            ),
        )
    )

    companion object {

        // Groups thousands and keeps at most one decimal, so 12345.67 formats as 12,345.7 and
        // 1000.0 as 1,000. The separators follow the default locale.
        private val DECIMAL_FORMAT = DecimalFormat("#,###.#")

        fun encode(element: LeaderboardElement, buffer: FriendlyByteBuf) {
            buffer.m_130077_(element.uuid)
            buffer.m_130083_(element.displayName)
            buffer.writeInt(element.level)
            buffer.writeDouble(element.exp)
        }

        fun decode(buffer: FriendlyByteBuf): LeaderboardElement {
            val uuid = buffer.m_130259_()
            val displayName = buffer.m_130238_()
            val level = buffer.readInt()
            val exp = buffer.readDouble()
            return LeaderboardElement(uuid, displayName, level, exp)
        }
    }
}
