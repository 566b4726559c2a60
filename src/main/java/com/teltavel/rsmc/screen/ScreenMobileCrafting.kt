/*
 * Client screen for a container that crafts from a chosen recipe while a toggle is on. A scrolling
 * recipe list reads the container's recipes. Picking one calls selectIndex, which updates the
 * container's result locally and sends the index to the server. The start/stop button flips the
 * container's crafting flag and sends the new state, but only when a current result exists. The
 * constructor builds the button at panel-relative coordinates, and m_7856_ later shifts it by
 * guiLeft and guiTop and registers it. Scroll and click events reach the recipe list before the
 * parent.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.container.ContainerMobileCrafting
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.SetMobileCrafting
import com.teltavel.rsmc.packets.SetMobileCraftingIndex
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.client.renderer.GameRenderer
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.player.Inventory

class ScreenMobileCrafting(
    private val craftingContainer: ContainerMobileCrafting, playerInventory: Inventory,
    name: Component
) : AbstractContainerScreen<ContainerMobileCrafting>(craftingContainer, playerInventory, name) {

    private val recipeList: ScreenMobileCraftingRecipeList
    private val toggleCrafting: Button

    private fun getStartStopTitle(): TranslatableComponent {
        return if (craftingContainer.crafting) stopTitle else startTitle
    }

    init {
        recipeList = ScreenMobileCraftingRecipeList(7, 16, this) { craftingContainer.recipes }
        f_96547_ = Minecraft.m_91087_().f_91062_
        toggleCrafting = Button(
            133, 143, 36, 20, getStartStopTitle()
        ) {
            // With no current result the click is ignored, so the flag cannot change until a
            // recipe has produced a result.
            craftingContainer.currentResult ?: return@Button
            // The flag is flipped locally first, the server gets the new value, and the label is
            // then rebuilt from the flipped flag.
            craftingContainer.crafting = !craftingContainer.crafting
            RSMCPacketHandler.sendToServer(SetMobileCrafting(craftingContainer.crafting))
            it.m_93666_(getStartStopTitle())
        }
        f_97726_ = 176
        f_97727_ = 247
    }

    /**
     * Sets the button's two position fields, then passes it to m_142416_; m_7856_ relies on this
     * to place the button.
     */
    private fun setLocationAndAdd(button: Button, newX: Int, newY: Int) {
        button.f_93620_ = newX
        button.f_93621_ = newY
        m_142416_(button)
    }

    /**
     * Only the not-crafting case is handled here, so if the flag is cleared outside the button the
     * label falls back to the start title.
     */
    override fun m_181908_() {
        if (!craftingContainer.crafting) {
            toggleCrafting.m_93666_(getStartStopTitle())
        }
    }

    /**
     * Local state changes before the packet is sent, so the screen shows the new result without
     * waiting for the server.
     */
    fun selectIndex(index: Int) {
        craftingContainer.updateResult(index)
        RSMCPacketHandler.sendToServer(SetMobileCraftingIndex(index))
    }

    override fun m_7856_() {
        super.m_7856_()
        // Adds the panel offset to the constructor's 133, 143, so the button follows the panel;
        // with guiLeft 100 it lands at x 233.
        setLocationAndAdd(toggleCrafting, guiLeft + 133, guiTop + 143)
    }

    override fun m_6050_(mouseX: Double, mouseY: Double, amount: Double): Boolean {
        // Scrolling goes only to the recipe list, and the list's return value decides whether the
        // event counts as handled.
        return recipeList.mouseScrolled(guiLeft, guiTop, mouseX, mouseY, amount)
    }

    override fun m_6375_(mouseX: Double, mouseY: Double, button: Int): Boolean {
        // A click the recipe list handles stops here; only unhandled clicks reach the parent.
        if (recipeList.mouseClicked(button)) return true
        return super.m_6375_(mouseX, mouseY, button)
    }

    override fun m_7286_(poses: PoseStack, partialTicks: Float, mouseX: Int, mouseY: Int) {
        RenderSystem.m_157427_(GameRenderer::m_172817_)
        RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f)
        RenderSystem.m_157456_(0, GUI_TEXTURE)

        m_93228_(poses, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_)
        // Fills from the bottom of a 10 by 126 strip at panel offset (157, 16), driven by the
        // container's progress percentage.
        ProgressBar.BOTTOM_TO_TOP.draw(
            poses, f_97735_ + 157, f_97736_ + 16, 176, 0, 10, 126,
            craftingContainer.getProgressPercentage(), this
        )
    }

    override fun m_7027_(poses: PoseStack, mouseX: Int, mouseY: Int) {
        val i = f_97726_ / 2
        RenderUtils.drawText(poses, i, 4, f_96539_, Colors.gray.dark, align = Align.center)
        // With the height of 247 set in init, this label sits at y 153.
        f_96547_.m_92889_(poses, f_169604_, 8f, (f_97727_ - 94).toFloat(), Colors.gray.dark)
    }

    override fun m_6305_(poses: PoseStack, mouseX: Int, mouseY: Int, partialTicks: Float) {
        m_7333_(poses)
        super.m_6305_(poses, mouseX, mouseY, partialTicks)
        // Drawn after the parent so the list sits over the panel, and before m_7025_ so that call
        // draws last.
        recipeList.drawScreen(poses, f_97735_, f_97736_, mouseX, mouseY, f_96543_, f_96544_)
        m_7025_(poses, mouseX, mouseY)
    }

    companion object {
        private val GUI_TEXTURE = ResourceLocation("rsmc", "textures/gui/container/mobile_crafting.png")
        private val startTitle = TranslatableComponent("gui.mobile.crafting.start")
        private val stopTitle = TranslatableComponent("gui.mobile.crafting.stop")
    }
}
