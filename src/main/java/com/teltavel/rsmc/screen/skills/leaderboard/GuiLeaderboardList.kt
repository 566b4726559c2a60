/*
 * Renders a fixed-size scrolling list with one centered line per LeaderboardElement, showing its
 * 1-based position and display name, and colours the row whose UUID matches the local one orange.
 * Hovering a row draws that element's prebuilt tooltip, but only while Screen.m_96638_() returns
 * true. Clicks are ignored.
 */
package com.teltavel.rsmc.screen.skills.leaderboard

import com.teltavel.rsmc.screen.RSMCGuiScrollingList
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.TextComponent

class GuiLeaderboardList(xPos: Int, yPos: Int, private val elements: List<LeaderboardElement>) :
    RSMCGuiScrollingList(xPos, yPos, WIDTH, HEIGHT, GUIDE_HEIGHT) {

    /**
     * List order is the shown ranking.
     */
    override fun getSize() = elements.size

    override fun elementClicked(index: Int, button: Int) = Unit

    companion object {
        private const val WIDTH = 150
        private const val HEIGHT = 216
        private const val GUIDE_HEIGHT = 18
    }

    override fun renderElement(poses: PoseStack, index: Int, x: Int, y: Int) {
        // An out-of-range index draws nothing instead of throwing.
        val element = elements.getOrNull(index) ?: return
        // Destructuring follows the data class parameter order, so this gives uuid and then
        // displayName.
        val (uuid, name) = element
        // If this chain yields null, no row matches and none is highlighted.
        val local = Minecraft.m_91087_().f_91074_?.m_142081_()

        // The local player's own entry is highlighted
        val color = if (uuid == local) 0xFF9900 else 0xFFFFFF
        RenderUtils.drawText(
            poses,
            x + (WIDTH / 2),
            y + 5,
            TextComponent("${index + 1}. ").m_7220_(name),
            color,
            align = Align.center
        )
    }

    override fun elementMouseOver(
        poses: PoseStack,
        index: Int,
        mouseX: Int,
        mouseY: Int,
        screenWidth: Int,
        screenHeight: Int
    ) {
        if (!Screen.m_96638_()) return

        val element = elements.getOrNull(index) ?: return
        val tooltip = element.tooltip
        val background = 0xFF000000.toInt()
        val borderStart = 0xFFFFFF
        // This halves each RGB channel and keeps the alpha bits, so 0xFFFFFF becomes 0x7F7F7F, a
        // darker end colour for the border.
        val borderEnd = ((borderStart and 0xFEFEFE) shr 1) or (borderStart and 0xFF000000.toInt())
        tooltip.render(poses, mouseX, mouseY, screenWidth, screenHeight, background, borderStart, borderEnd)
    }
}
