/*
 * Shows a centred panel with a title and two buttons that switch the client to
 * ItemExchange.Screens.yourOffers or ItemExchange.Screens.openOffers. The buttons are built once,
 * and m_7856_ moves them relative to the current screen size before registering them. m_6305_
 * draws the background texture and title, then calls super last so the registered buttons appear
 * on top.
 */
package com.teltavel.rsmc.trading.exchange

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation

class ScreenItemExchangeMain(title: Component): Screen(title) {
    /**
     * The panel is centred with these sizes. For a screen 400 wide, xEdge = (400 - 162) / 2 = 119.
     */
    private val xSize = 162
    private val ySize = 148
    /**
     * The constructor positions are overwritten in m_7856_, which applies the same 6,15 and 6,38
     * offsets from the panel edge.
     */
    private val buttonYourOffers = Button(6, 15,  150, 20, TranslatableComponent("gui.exchange.main.yourOffers")) { Minecraft.m_91087_().m_91152_(ItemExchange.Screens.yourOffers) }
    private val buttonViewOffers = Button(6, 38,  150, 20, TranslatableComponent("gui.exchange.main.openOffers")) { Minecraft.m_91087_().m_91152_(ItemExchange.Screens.openOffers) }

    /**
     * Sets the button's f_93620_ and f_93621_ fields directly.
     */
    private fun Button.setLocation(newX: Int, newY: Int) {
        f_93620_ = newX
        f_93621_ = newY
    }

    override fun m_7856_() {
        // The screen dimensions are read each time this runs, so the buttons follow the current
        // screen size.
        val xEdge = (f_96543_ - xSize) / 2
        val yEdge = (f_96544_ - ySize) / 2

        buttonYourOffers.setLocation(xEdge + 6, yEdge + 15)
        buttonViewOffers.setLocation(xEdge + 6, yEdge + 38)

        m_142416_(buttonYourOffers)
        m_142416_(buttonViewOffers)
    }

    override fun m_6305_(poses: PoseStack, mouseX: Int, mouseY: Int, partialTick: Float) {
        m_7333_(poses)
        val xEdge = (f_96543_ - xSize) / 2
        val yEdge = (f_96544_ - ySize) / 2

        RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f)
        RenderSystem.m_69478_()
        // BACKGROUND is bound before m_93228_ copies an xSize by ySize region from the texture
        // origin.
        RenderSystem.m_157456_(0, BACKGROUND)

        m_93228_(poses, xEdge, yEdge, 0, 0 , xSize, ySize)
        RenderUtils.drawText(poses, f_96543_ / 2, yEdge + 5, f_96539_, align = Align.center, color = Colors.gray.dark)

        super.m_6305_(poses, mouseX, mouseY, partialTick)
    }

    /**
     * Always returns false, overriding the base Screen result.
     */
    override fun m_7043_(): Boolean {
        return false
    }

    companion object {
        private val BACKGROUND = ResourceLocation("rsmc", "textures/gui/slayer.png")
    }
}
