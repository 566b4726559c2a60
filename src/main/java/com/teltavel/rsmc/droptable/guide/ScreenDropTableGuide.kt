/*
 * Screen that pairs the table list with the drop list: picking a table in DropTableList feeds it
 * to DropTableDropList through the callback. Scrolling and drawing pass both lists the top-left
 * corner of the centred 256 by 240 background, recomputed from the screen size each time. Scroll
 * and click events go to the table list first and stop at the first list that handles them.
 */
package com.teltavel.rsmc.droptable.guide

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.screens.Screen
import net.minecraft.client.renderer.GameRenderer
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation

class ScreenDropTableGuide(title: Component) : Screen(title) {

    /**
     * The callback reads dropList only when it runs, so dropList being declared below is fine as
     * long as no table is loaded during construction.
     */
    private val dropTableList = DropTableList(8, 12, DropTables.entries.map { it.toPair() }) { dropList.setDropTable(it) }

    private val dropList = DropTableDropList(78, 12, this)

    fun jumpToTable(name: String) {
      dropTableList.jumpToTable(name)
    }

    override fun m_6050_(mouseX: Double, mouseY: Double, amount: Double): Boolean {
        // For example, a screen 480 wide gives (480 - 256) / 2 = 112.
        val xEdge = (f_96543_ - xSize) / 2
        val yEdge = (f_96544_ - ySize) / 2

        if (dropTableList.mouseScrolled(xEdge, yEdge, mouseX, mouseY, amount)) return true
        if (dropList.mouseScrolled(xEdge, yEdge, mouseX, mouseY, amount)) return true

        return false
    }

    override fun m_6375_(mouseX: Double, mouseY: Double, button: Int): Boolean {
        if (dropTableList.mouseClicked(button)) return true

        if (dropList.mouseClicked(button)) return true

        return super.m_6375_(mouseX, mouseY, button)
    }

    override fun m_7043_(): Boolean {
        return false
    }

    override fun m_6305_(poses: PoseStack, mouseX: Int, mouseY: Int, partialTicks: Float) {
        m_7333_(poses)

        val xEdge = (f_96543_ - xSize) / 2
        val yEdge = (f_96544_ - ySize) / 2

        // These RenderSystem calls set state before m_93228_ draws the xSize by ySize background,
        // so they must stay ahead of it.
        RenderSystem.m_157427_(GameRenderer::m_172817_)
        RenderSystem.m_157429_(1f, 1f, 1f, 1f)
        RenderSystem.m_157456_(0, GUIDE_BACKGROUND)
        m_93228_(poses, xEdge, yEdge, 0, 0, xSize, ySize)

        val xCenter = f_96543_ / 2

        RenderUtils.drawText(
          poses, xCenter, yEdge + 3, f_96539_, -0x1000000, align = Align.center)

        RenderUtils.drawText(
          poses, xCenter, yEdge + ySize - 11,
          TranslatableComponent("gui.scroll.help"), -0x1000000, align = Align.center)

        // The lists are drawn last so they sit on top of the background and text.
        dropTableList.drawScreen(poses, xEdge, yEdge, mouseX, mouseY, f_96543_, f_96544_)
        dropList.drawScreen(poses, xEdge, yEdge, mouseX, mouseY, f_96543_, f_96544_)
    }

    companion object {
        private val GUIDE_BACKGROUND = ResourceLocation("rsmc", "textures/gui/skill_guide.png")

        private const val xSize = 256
        private const val ySize = 240
    }
}
