/*
 * Coin counter widget that draws the abbreviated gold total through the gui.trade.coins
 * translation in yellow. For about three seconds after a coin change, it also shows a signed
 * amount right-aligned beneath the total. Measure sizes the same text with a fixed 12-pixel
 * height. It uses 999999999 when there is no player data, so the width covers a large value.
 */
package com.teltavel.rsmc.client.gui.hud.widgets

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.client.gui.hud.HudElement
import com.teltavel.rsmc.client.gui.hud.HudRenderContext
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.util.NumberUtils
import com.mojang.blaze3d.systems.RenderSystem
import java.awt.Color
import kotlin.math.abs
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player

class HudWidgetCoins(
    override val name: TranslatableComponent,
    override val config: RSMCConfig.Ui.Config,
    override val uiColor: Color,
) : HudElement {
    override fun measure(minecraft: Minecraft, player: Player?): Pair<Int, Int> = Pair(
        minecraft
            .f_91062_
            .m_92852_(
                TranslatableComponent(
                    "gui.trade.coins",
                    NumberUtils.abbreviate(player?.rsmc?.getGoldPieces() ?: 999999999),
                ),
            ),
        12,
    )

    override fun render(context: HudRenderContext) {
        val fontRenderer = context.minecraft.f_91062_
        val stringToDraw =
            TranslatableComponent(
                "gui.trade.coins",
                NumberUtils.abbreviate(context.player.rsmc.getGoldPieces()),
            )
        val stringWidth = fontRenderer.m_92852_(stringToDraw)

        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F)
        fontRenderer.m_92889_(context.poses, stringToDraw, 0F, 0F, 0xDDDD00)

        context.player.rsmc.recentCoinMessage?.let { message ->
            val diffMill = System.currentTimeMillis() - message.startTime
            // Once past 3000 ms the message is cleared, but this frame still draws it; the next
            // render finds null and draws nothing.
            if (diffMill > 3000) {
                context.player.rsmc.recentCoinMessage = null
            }
            val amountDisplay =
                (if (message.amount < 0) "-" else "+") + abs(message.amount).toString()
            // For example, a 60-pixel total and a 20-pixel amount put the amount at x = 40, y =
            // 10.
            val amountWidth = fontRenderer.m_92895_(amountDisplay)

            // Right-aligned under the coin total
            fontRenderer.m_92883_(
                context.poses,
                amountDisplay,
                (stringWidth - amountWidth).toFloat(),
                10F,
                0xDDDD00,
            )
        }
    }
}
