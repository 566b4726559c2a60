/*
 * Shows the player's latest experience change as a 182-pixel bar with the current level at the
 * left, the next level at the right, the skill icon in the middle and, for a short while, the
 * amount gained. The data comes from lastExpMessage in the player's skills. Once that message is
 * older than 140, render clears it, and later frames draw nothing until a new message arrives.
 */
package com.teltavel.rsmc.client.gui.hud.widgets

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.client.gui.hud.HudElement
import com.teltavel.rsmc.client.gui.hud.HudRenderContext
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.util.NumberUtils
import com.mojang.blaze3d.systems.RenderSystem
import java.awt.Color
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player

class HudWidgetExpBar(
    override val name: TranslatableComponent,
    override val config: RSMCConfig.Ui.Config,
    override val uiColor: Color
) : HudElement {
    override fun measure(minecraft: Minecraft, player: Player?): Pair<Int, Int> {
        return 182 to 22
    }

    override fun render(context: HudRenderContext) {
        val (width) = measure(context.minecraft, context.player)
        val player = context.player
        val message = player.rsmc.skills.lastExpMessage ?: return
        // Grows as the message ages: the current m_46467_ value minus the message's startTime.
        val timeLeft = player.f_19853_.m_46467_() - message.startTime

        // The message is cleared here, but this frame still draws it in full.
        if (timeLeft > 140) {
            player.rsmc.skills.lastExpMessage = null
        }

        // Empty and filled experience bar sprites from the GUI icons texture
        RenderSystem.m_157456_(0, GuiComponent.f_93098_)
        GuiComponent.m_93133_(context.poses, 0, 0, 0f, 64f, width, 5, 256, 256)

        // With levelPercentage 0.5, the filled part is 0.5 × 183 = 91.5, which truncates to 91
        // pixels.
        val filledAmount = (message.skill.levelPercentage * (width + 1).toFloat()).toInt()

        // A zero-width fill is skipped, so a level at 0% shows only the empty bar.
        if (filledAmount > 0) {
            GuiComponent.m_93133_(context.poses, 0, 0, 0f, 69f, filledAmount, 5, 256, 256)
        }

        val currLevel = message.skill.currentLevel.toString()
        val nextLevel = (message.skill.currentLevel + 1).toString()

        val fontRenderer = context.minecraft.f_91062_

        fontRenderer.m_92750_(context.poses, currLevel, 0f, 6f, 0xffffff)
        fontRenderer.m_92750_(
            context.poses,
            nextLevel,
            width.toFloat() - fontRenderer.m_92895_(nextLevel),
            6f,
            0xffffff
        )

        message.skill.skillBase.render(context.poses, width / 2 - 8, 6)

        // The gained amount shows only while the age is under 60, the first part of the 140-long
        // display. Positive values get a "+" and negative values keep their own minus sign.
        if (timeLeft < 60) {
            val text =
                if (message.exp < 0) "${NumberUtils.roundToNearest(message.exp, 0.1)}"
                else "+${NumberUtils.roundToNearest(message.exp, 0.1)}"

            fontRenderer.m_92750_(
                context.poses,
                text,
                (width / 2 + 8).toFloat(),
                10.5f,
                message.skill.skillBase.colors.first
            )
        }
    }

}
