/*
 * Screen over a shop container whose first 54 slots hold the stock. Each frame it finds the
 * stocked slot under the mouse. When the shop has a buy price for that stack, it shows a tooltip
 * with the name and total price in place of the usual m_7025_ output. The labels add the title,
 * the inventory label and the client player's gold pieces.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.container.ContainerShop
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.client.renderer.GameRenderer
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.player.Inventory

/** A villager's stock over the player's inventory; hovering a stocked stack shows its price, the pouch is shown below. */
class ScreenShop(private val container: ContainerShop, playerInventory: Inventory, name: Component) :
    AbstractContainerScreen<ContainerShop>(container, playerInventory, name) {

    init {
        f_97726_ = 176
        f_97727_ = 222
    }

    override fun m_6305_(poses: PoseStack, mouseX: Int, mouseY: Int, partialTicks: Float) {
        m_7333_(poses)
        super.m_6305_(poses, mouseX, mouseY, partialTicks)
        // Only the first SHOP_SIZE slots are checked, so stacks in the player's inventory never
        // get a price tooltip.
        val slot = f_97732_.f_38839_.take(SHOP_SIZE).firstOrNull {
            it.m_6657_() && m_6774_(it.f_40220_, it.f_40221_, 16, 16, mouseX.toDouble(), mouseY.toDouble())
        }
        val stack = slot?.m_7993_()
        // If there is no shop or no price, drawing falls back to m_7025_.
        val price = stack?.let { container.shop?.getBuyPrice(it) }
        if (stack != null && price != null)
            // The price is per item, so 15 each on a stack of 4 shows 60.
            drawTooltip(poses, listOf(stack.m_41786_(), TranslatableComponent("gui.shop.price", price * stack.m_41613_())), mouseX, mouseY)
        else
            m_7025_(poses, mouseX, mouseY)
    }

    override fun m_7286_(poses: PoseStack, partialTicks: Float, mouseX: Int, mouseY: Int) {
        RenderSystem.m_157427_(GameRenderer::m_172817_)
        RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f)
        RenderSystem.m_157456_(0, GUI_TEXTURE)
        m_93228_(poses, guiLeft, guiTop, 0, 0, xSize, ySize)
    }

    override fun m_7027_(poses: PoseStack, mouseX: Int, mouseY: Int) {
        RenderUtils.drawText(poses, xSize / 2, 5, f_96539_, Colors.gray.dark, align = Align.center)
        f_96547_.m_92889_(poses, f_169604_, 8f, (ySize - 94).toFloat(), Colors.gray.dark)
        // Shows 0 when there is no client player.
        val coins = Minecraft.m_91087_().f_91074_?.rsmc?.getGoldPieces() ?: 0
        // The coin count is drawn on the inventory label's row, starting at x 96.
        RenderUtils.drawText(poses, 96, ySize - 94, TranslatableComponent("gui.trade.coins", coins), Colors.yellow.dark)
    }

    companion object {
        private const val SHOP_SIZE = 54
        private val GUI_TEXTURE = ResourceLocation("rsmc", "textures/gui/container/shop.png")
    }
}
