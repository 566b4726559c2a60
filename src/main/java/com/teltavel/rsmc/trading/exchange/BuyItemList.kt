/*
 * Shows a scrolling list of item stacks. Each row draws the item, its overlay and its name trimmed
 * to fit. Clicking a row passes its stack to setOfferItem, and hovering over a row draws its
 * tooltip. Every callback looks up the index with getOrNull, so an out-of-range index does
 * nothing.
 */
package com.teltavel.rsmc.trading.exchange

import com.teltavel.rsmc.screen.RSMCGuiScrollingList
import com.teltavel.rsmc.screen.TooltipDrawer
import com.teltavel.rsmc.util.DrawType
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.Font
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.item.ItemStack
import net.minecraftforge.client.RenderProperties

class BuyItemList(
    xPos: Int,
    yPos: Int,
    w: Int,
    h: Int,
    private val itemList: List<ItemStack>,
    private val tooltipDrawer: TooltipDrawer,
    private val setOfferItem: (ItemStack) -> Unit,
) : RSMCGuiScrollingList(xPos, yPos, w, h, ELEMENT_HEIGHT) {

    companion object {
        /**
         * Row height in pixels, passed to the scrolling list.
         */
        private const val ELEMENT_HEIGHT = 20
    }

    override fun getSize(): Int {
        return itemList.size
    }

    override fun elementClicked(index: Int, button: Int) {
        val item = itemList.getOrNull(index) ?: return
        setOfferItem(item)
    }

    override fun renderElement(poses: PoseStack, index: Int, x: Int, y: Int) {
        val stack = itemList.getOrNull(index) ?: return
        RenderSystem.m_69493_()
        RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f)
        // The item is drawn one pixel right and two pixels down inside its row.
        val xRender = x + 1
        val yRender = y + 2
        val itemRenderer = Minecraft.m_91087_().m_91291_()
        val font: Font = RenderProperties.get(stack).getFont(stack) ?: Minecraft.m_91087_().f_91062_
        itemRenderer.m_115123_(stack, xRender, yRender)
        itemRenderer.m_115169_(font, stack, xRender, yRender)

        val name = stack.m_41786_().string
        // The text starts 20 pixels into the row, so subtracting 24 leaves a small gap at the
        // right edge.
        val maxWidth = this.listWidth - 24
        RenderUtils.drawText(poses, x+20, y + 1, trimString(name, maxWidth, font), 0xFFFFFF, drawType = DrawType.shadow)
    }

    /**
     * Returns the string unchanged when it measures under width. Otherwise it drops one trailing
     * character at a time until the remaining text plus an ellipsis measures under width. For
     * example, a name measuring 120 against a width of 100 shrinks until the shortened name with
     * its dots measures below 100.
     */
    private fun trimString(string: String, width: Int, font: Font): Component {
        if (font.m_92895_(string) < width) {
            return TextComponent(string)
        }
        var output = string
        // Starting at Int.MAX_VALUE makes the loop run at least once.
        var size = Int.MAX_VALUE
        while (size >= width) {
            output = output.substring(0, output.length - 1)
            size = font.m_92895_("$output...")
        }
        return TextComponent("$output...")
    }

    override fun elementMouseOver(poses: PoseStack, index: Int, mouseX: Int, mouseY: Int, screenWidth: Int, screenHeight: Int) {
        val stack = itemList.getOrNull(index) ?: return
        tooltipDrawer.draw(poses, stack, mouseX, mouseY)
    }
}
