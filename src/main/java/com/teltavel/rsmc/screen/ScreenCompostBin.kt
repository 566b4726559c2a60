/*
 * Draws the compost bin container in layers: the background texture and a left-to-right progress
 * arrow filled by container.getProgressFloat, then the slots, then m_7025_'s output. The title and
 * inventory label go on top.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.container.ContainerCompostBin
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.client.renderer.GameRenderer
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.player.Inventory

/** Organic input, bucket and compost output with the composting progress. */
class ScreenCompostBin(private val container: ContainerCompostBin, playerInventory: Inventory, name: Component) :
    AbstractContainerScreen<ContainerCompostBin>(container, playerInventory, name) {

    init {
        f_97726_ = 176
        f_97727_ = 166
    }

    /**
     * Later calls draw over earlier ones, so what m_7025_ draws lies over the slots.
     */
    override fun m_6305_(poses: PoseStack, mouseX: Int, mouseY: Int, partialTicks: Float) {
        m_7333_(poses)
        super.m_6305_(poses, mouseX, mouseY, partialTicks)
        m_7025_(poses, mouseX, mouseY)
    }

    override fun m_7286_(poses: PoseStack, partialTicks: Float, mouseX: Int, mouseY: Int) {
        RenderSystem.m_157427_(GameRenderer::m_172817_)
        RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f)
        RenderSystem.m_157456_(0, GUI_TEXTURE)
        m_93228_(poses, guiLeft, guiTop, 0, 0, xSize, ySize)
        // The arrow sits at 120, 35 inside the GUI and is copied from the 24 by 17 region at u
        // 176; at a progress of 0.25, 6 pixels show.
        ProgressBar.LEFT_TO_RIGHT.draw(poses, guiLeft + 120, guiTop + 35, 176, 0, 24, 17, container.getProgressFloat(), this)
    }

    override fun m_7027_(poses: PoseStack, mouseX: Int, mouseY: Int) {
        // The title is centred on half of xSize.
        RenderUtils.drawText(poses, xSize / 2, 4, f_96539_, Colors.gray.dark, align = Align.center)
        f_96547_.m_92889_(poses, f_169604_, 8f, (ySize - 94).toFloat(), Colors.gray.dark)
    }

    companion object {
        private val GUI_TEXTURE = ResourceLocation("rsmc", "textures/gui/container/compost_bin.png")
    }
}
