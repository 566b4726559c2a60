/*
 * Shows the leaderboard as a centered 176 by 226 panel, with a textured background, the title at
 * the top, a translated info line near the bottom and a GuiLeaderboardList drawn over them. Scroll
 * and click input goes to the list first, and closing opens the skills screen passed in.
 */
package com.teltavel.rsmc.screen.skills.leaderboard

import com.teltavel.rsmc.screen.skills.ScreenSkills
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screens.Screen
import net.minecraft.client.renderer.GameRenderer
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation

class ScreenLeaderboard(title: Component, elements: List<LeaderboardElement>, private val skillsScreen: ScreenSkills) : Screen(title) {

    private val leaderboardList = GuiLeaderboardList(13, 13, elements)

    override fun m_6050_(mouseX: Double, mouseY: Double, amount: Double): Boolean {
        // Uses the same panel origin as rendering, so on a 400-wide screen the left edge is (400 -
        // 176) / 2 = 112.
        return leaderboardList.mouseScrolled((f_96543_ - xSize) / 2, (f_96544_ - ySize) / 2, mouseX, mouseY, amount)
    }

    override fun m_7379_() {
        Minecraft.m_91087_().m_91152_(skillsScreen)
    }

    override fun m_6375_(mouseX: Double, mouseY: Double, button: Int): Boolean {
        // The list gets the click first, and only a click it does not consume reaches the default
        // handling.
        if (leaderboardList.mouseClicked(button)) return true
        return super.m_6375_(mouseX, mouseY, button)
    }

    override fun m_7043_() = false

    override fun m_6305_(poses: PoseStack, mouseX: Int, mouseY: Int, partialTicks: Float) {
        m_7333_(poses)

        val left = (f_96543_ - xSize) / 2
        val top = (f_96544_ - ySize) / 2

        RenderSystem.m_157427_ { GameRenderer.m_172817_() }
        RenderSystem.m_157429_(1f, 1f, 1f, 1f)
        // Binds BACKGROUND to slot 0. The next call then copies its xSize by ySize region, from
        // texture origin 0,0, to the panel's top-left corner.
        RenderSystem.m_157456_(0, BACKGROUND)
        m_93228_(poses, left, top, 0, 0, xSize, ySize)

        val centerX = f_96543_ / 2
        RenderUtils.drawText(poses, centerX, top + 3, f_96539_, 0xFF000000.toInt(), align = Align.center)

        // Sits at top + 215, which is 11 pixels above the bottom edge of the 226-pixel panel.
        RenderUtils.drawText(
            poses,
            centerX,
            top + 215,
            TranslatableComponent("gui.leaderboard.info"),
            0xFF000000.toInt(),
            align = Align.center
        )

        // Drawn last, so the list appears above the background.
        leaderboardList.drawScreen(poses, left, top, mouseX, mouseY, f_96543_, f_96544_)
    }

    companion object {
        private val BACKGROUND = ResourceLocation("rsmc", "textures/gui/leaderboard.png")
        private const val xSize = 176
        private const val ySize = 226
    }

}
