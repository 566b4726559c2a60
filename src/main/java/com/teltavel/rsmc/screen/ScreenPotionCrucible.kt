/*
 * Screen for the potion crucible container: a fixed panel texture plus a horizontal progress
 * strip. The background pass draws the whole panel, then a strip whose width follows the
 * container's progress. The label pass centers the title and puts a second label near the bottom,
 * and the full render wraps the parent's render between m_7333_ and m_7025_.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.container.ContainerCrucible
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.client.renderer.GameRenderer
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.player.Inventory

class ScreenPotionCrucible(
    private val crucible: ContainerCrucible, playerInventory: Inventory,
    name: Component
) :
    AbstractContainerScreen<ContainerCrucible>(crucible, playerInventory, name) {
    override fun m_6305_(poses: PoseStack, mouseX: Int, mouseY: Int, partialTicks: Float) {
        m_7333_(poses)
        super.m_6305_(poses, mouseX, mouseY, partialTicks)
        m_7025_(poses, mouseX, mouseY)
    }

    override fun m_7286_(poses: PoseStack, partialTicks: Float, mouseX: Int, mouseY: Int) {
        RenderSystem.m_157427_(GameRenderer::m_172817_)
        RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f)
        RenderSystem.m_157456_(0, GUI_TEXTURE)

        val i = guiLeft
        val j = guiTop
        m_93228_(poses, i, j, 0, 0, xSize, ySize)

        // Grows rightward from panel offset (76, 35) and is 17 pixels high; its width comes from
        // getProgressLevel.
        m_93228_(poses, i + 76, j + 35, 176, 0, getProgressLevel(), 17)
    }

    override fun m_7027_(poses: PoseStack, mouseX: Int, mouseY: Int) {
        val i = xSize / 2
        RenderUtils.drawText(poses, i, 4, f_96539_, Colors.gray.dark, align = Align.center)
        // ySize - 96 + 2 puts this label 94 pixels above the panel's bottom edge.
        f_96547_.m_92889_(poses, f_169604_, 8f, (ySize - 96 + 2).toFloat(), Colors.gray.dark)
    }

    private fun getProgressLevel(): Int {
        val percentage = crucible.getProgressFloat()
        // Scales progress to a width of 24 at 1.0, and toInt truncates, so 0.5 gives 12 and 0.99
        // gives 23.
        return (percentage * 24).toInt()
    }

    companion object {
        private val GUI_TEXTURE = ResourceLocation("rsmc", "textures/gui/container/potion_crucible.png")
    }
}
