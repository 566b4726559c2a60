/*
 * Draws a fixed 80 by 10 progress bar with a centered "current/max" label for point values that
 * subclasses supply through getPoints and getBarColor. Subclasses may also replace the label text
 * and the red background. render checks the filters, reads the points and colors, and draws the
 * bar before the text so the label sits on top. The companion holds two reusable filter
 * predicates.
 */
package com.teltavel.rsmc.client.gui.hud.widgets

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.client.gui.hud.HudElement
import com.teltavel.rsmc.client.gui.hud.HudRenderContext
import com.teltavel.rsmc.skill.combat.specialAttack
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.RenderUtils
import java.awt.Color
import kotlin.math.ceil
import kotlin.math.roundToInt
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player

abstract class HudWidgetPointsBase(
    override val name: TranslatableComponent,
    override val config: RSMCConfig.Ui.Config,
    override val uiColor: Color,
    private val renderFilters: List<(HudRenderContext) -> Boolean>
) : HudElement {
    override fun measure(minecraft: Minecraft, player: Player?): Pair<Int, Int> {
        return 80 to 10
    }

    abstract fun getPoints(context: HudRenderContext): Pair<Int, Int>

    protected open fun getText(currentPoints: Int, maxPoints: Int): String {
        return "$currentPoints/$maxPoints"
    }

    abstract fun getBarColor(context: HudRenderContext): Int

    protected open fun getBackgroundColor(context: HudRenderContext): Int {
        return 0xFFB20000.toInt()
    }

    override fun render(context: HudRenderContext) {
        // Every filter must accept the context for the widget to be drawn
        if (renderFilters.any { filter -> !filter(context) }) {
            return
        }

        val (width, height) = measure(context.minecraft, context.player)
        val (currentPoints, maxPoints) = getPoints(context)
        // Fraction of the bar to fill: 15 of 20 points gives 0.75, while a maxPoints of zero gives
        // Infinity or NaN under double division.
        val progress = (currentPoints.toDouble() / maxPoints)
        RenderUtils.drawProgressBar(
            context.poses,
            0,
            0,
            width,
            height,
            progress,
            getBarColor(context),
            getBackgroundColor(context),
            0xFF000000.toInt()
        )

        val textX = width / 2
        // Centers a text line of height f_92710_ in the bar by halving the leftover pixels and
        // rounding up, so an odd remainder puts the extra pixel above the text.
        val textY = ceil((height - context.minecraft.f_91062_.f_92710_) / 2.0).roundToInt()
        RenderUtils.drawText(context.poses, textX, textY, TextComponent(getText(currentPoints, maxPoints)), 0xFFFFFF, align = Align.center)
    }

    companion object {
        /**
         * Accepts only when the player's m_20159_() is false; the next filter needs a non-null
         * specialAttack on m_21205_().
         */
        val RENDER_FILTER_NOT_PASSENGER = { context: HudRenderContext -> !context.player.m_20159_() }
        val RENDER_FILTER_HAS_SPECIAL_ATTACK = { context: HudRenderContext ->
            context.player.m_21205_().specialAttack != null
        }
    }
}
