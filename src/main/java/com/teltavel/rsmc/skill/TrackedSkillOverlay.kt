/*
 * Draws a client-side HUD panel for one tracked skill. Progress figures are read from the Skill
 * once per render call. The panel shows a translucent background and a green progress bar sized by
 * level percentage. Beside these it draws the experience text, the skill icon, and the effective
 * and current levels. The bottom lines and the level numbers go through drawTextWithShadow at half
 * scale.
 */
package com.teltavel.rsmc.skill

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.util.DrawType
import com.teltavel.rsmc.util.RenderUtils
import com.teltavel.rsmc.util.Scaling
import com.mojang.blaze3d.vertex.PoseStack
import java.text.DecimalFormat
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt
import net.minecraft.client.gui.Font
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.player.Player
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn
import net.minecraftforge.client.gui.GuiUtils

class TrackedSkillOverlay(
    val skill: Skill
) : TrackedOverlay {

    @OnlyIn(Dist.CLIENT)
    override fun render(player: Player, poses: PoseStack, font: Font, yOffset: Int) {
        val percent = skill.levelPercentage
        val xpRemaining = skill.expTilNextLevel
        val effectiveLevel = skill.effectiveLevel
        val currentLevel = skill.currentLevel

        val topString = DECIMAL_FORMAT.format(skill.expSinceLastLevel) + " xp"
        val bottomString1 = "${DECIMAL_FORMAT.format(percent * 100)}% to level ${currentLevel + 1}"
        val bottomString2 = "${withSuffix(xpRemaining)} xp left"

        // The two bottom strings are drawn at half scale, so their widths are halved before taking
        // the widest of the three lines.
        val sqWidth = intArrayOf(
            font.m_92895_(topString),
            font.m_92895_(bottomString1) / 2,
            font.m_92895_(bottomString2) / 2,
        ).maxOrNull()!!

        // Background spans x from 2 to 24 + sqWidth + 2, and y from 2 to 24 below yOffset.
        GuiUtils.drawGradientRect(poses.m_85850_().m_85861_(), 0, START_X, 2 + yOffset, TEXT_START_X + sqWidth + START_X, 24 + yOffset, 0x40000000, 0x40000000)

        // This is the bar's right edge, a fraction of the background's right edge. For example,
        // percent 0.5 with sqWidth 50 gives 0.5 * 76 = 38.
        val barWidthPx = (percent * (TEXT_START_X + sqWidth + START_X)).roundToInt()
        // Drawing is skipped when the rounded edge is 0.
        if (barWidthPx > 0)
            GuiUtils.drawGradientRect(poses.m_85850_().m_85861_(), 0, START_X, 2 + yOffset, barWidthPx, 24 + yOffset, 0x4000FF00, 0x4000FF00)

        font.m_92750_(poses, topString, TEXT_START_X.toFloat(), 4f + yOffset, 0xFFFFFF)
        drawTextWithShadow(poses, TEXT_START_X, 14 + yOffset, 0xFFFFFF, bottomString1)
        drawTextWithShadow(poses, TEXT_START_X, 19 + yOffset, 0xFFFFFF, bottomString2)

        skill.skillBase.render(poses, 4, yOffset + 4)

        // Green means the effective level is above the current level, red means it is below, and
        // white means they are equal.
        val effectiveLevelColor =
            if (effectiveLevel > currentLevel)
                Colors.green.base
            else if (effectiveLevel < currentLevel)
                Colors.red.base
            else
                0xFFFFFF

        drawTextWithShadow(poses, 4, yOffset + 4, effectiveLevelColor, effectiveLevel.toString())
        drawTextWithShadow(poses, 4, yOffset + 18, 0xFFFFFF, currentLevel.toString())
    }

    private fun drawTextWithShadow(poses: PoseStack, x: Int, y: Int, color: Int, text: String) {
        RenderUtils.drawText(poses, x, y, TextComponent(text), color, Scaling.half, drawType = DrawType.shadow)
    }

    companion object {

        private const val TEXT_START_X = 24
        private const val START_X = 2

        /**
         * Groups thousands and keeps at most one decimal, so 1234.56 formats as "1,234.6".
         */
        private val DECIMAL_FORMAT = DecimalFormat("#,###.#")

        /**
         * Values below 1000 are rounded to two decimals, so 123.456 gives "123.46". Otherwise exp
         * is the whole number of powers of 1000. For example, 15300 gives exp 1 and "15.30k", with
         * the letter taken at index exp - 1.
         */
        private fun withSuffix(count: Double): String {
            if (count < 1000)
                return ((100 * count).roundToInt() / 100.0).toString()

            val exp = (ln(count) / ln(1000.0)).toInt()
            return String.format("%.2f%c", count / 1000.0.pow(exp.toDouble()), "kMGTPE"[exp - 1])
        }
    }
}
