/*
 * Draws a scrolling list of exchange offers. Each row shows the item icon, a title, a price line
 * and, in the non-open mode, a line for unclaimed goods. The offers come from the getOffers
 * lambda, which is called again for every size, render and hover query, so the rows always follow
 * the current data. Clicking a row stores its index, and hovering over a row passes its item to
 * tooltipDrawer.
 */
package com.teltavel.rsmc.trading.exchange

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.screen.RSMCGuiScrollingList
import com.teltavel.rsmc.screen.TooltipDrawer
import com.teltavel.rsmc.util.RenderUtils
import com.teltavel.rsmc.util.Scaling
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.Font
import net.minecraft.client.gui.Gui
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.item.ItemStack
import net.minecraftforge.client.RenderProperties

/**
 * When overrideColor is non-null, it replaces the colour of the price line for every row.
 * isOpenList is read only at construction time.
 */
class OfferList(
    xPos: Int,
    yPos: Int,
    w: Int,
    h: Int,
    isOpenList: Boolean,
    private val overrideColor: Int?,
    private val tooltipDrawer: TooltipDrawer,
    private val getOffers: () -> List<ExchangeOffer>
): RSMCGuiScrollingList(xPos, yPos, w, h, ELEMENT_HEIGHT) {

    /**
     * Both strategies are fixed here from isOpenList, so the list cannot change mode after it is
     * built.
     */
    private val getTitle = getTitleFunction(isOpenList)
    private val displayUnclaimed = getUnclaimedDisplay(isOpenList)

    /**
     * This is null until the first click. It holds a row index, not an offer, so later renders
     * highlight whatever offer sits at that index.
     */
    var selectedIndex: Int? = null

    override fun getSize(): Int {
        return getOffers().size
    }

    override fun elementClicked(index: Int, button: Int) {
        selectedIndex = index
    }

    override fun renderElement(poses: PoseStack, index: Int, x: Int, y: Int) {
        // getOrNull covers the case where the offer list shrinks between the size query and this
        // render. An index with no offer draws nothing.
        val offer = getOffers().getOrNull(index) ?: return
        if (index == selectedIndex) {
            Gui.m_93172_(poses, x, y, x + listWidth, y + ELEMENT_HEIGHT, 0x30FFFFFF)
        }
        val stack = offer.item
        RenderSystem.m_69493_()
        RenderSystem.m_157429_(1f,1f,1f,1f)
        val xRender = x + 1
        val yRender = y + 2
        val itemRenderer = Minecraft.m_91087_().m_91291_()
        val font = RenderProperties.get(stack).getFont(stack) ?: Minecraft.m_91087_().f_91062_
        itemRenderer.m_115123_(stack, xRender, yRender)
        itemRenderer.m_115169_(font, stack, xRender, yRender)

        val title = getTitle(offer, stack)
        // The title gets the list width minus 24, because the icon sits at x + 1 and the text
        // starts at x + 20.
        val i = listWidth - 24
        drawTextWithShadow(poses, x + 20, y + 1, 0xFFFFFF, trimString(title, i, font))

        // For a value of 100, this reads "<displayString> @ 100 gp each". The affordability check
        // below compares gold with totalValue, not with value.
        val offerString = offer.displayString + " @ " + offer.value + " gp each"
        // Without an override, red marks offers the player cannot afford.
        val color = overrideColor ?: if (Minecraft.m_91087_().f_91074_!!.rsmc.getGoldPieces() < offer.totalValue) Colors.red.base else Colors.yellow.base
        drawTextWithShadow(poses, x + 20, y + 11, color, offerString)

        displayUnclaimed(poses, offer, x, y)
    }

    private fun getTitleFunction(isOpenList: Boolean): (ExchangeOffer, ItemStack) -> String {
        return if (isOpenList) {
            { _, stack ->  stack.m_41786_().string}
        } else {
            { offer, stack ->  offer.type.name + " " + stack.m_41786_().string}
        }
    }

    private fun getUnclaimedDisplay(isOpenList: Boolean): (PoseStack, ExchangeOffer, Int, Int) -> Unit {
        return if (isOpenList) {
            { _, _, _, _ -> }
        } else {
            { poses, offer, x, y ->
                if (!offer.isClaimed) {
                    // For example, 3 unclaimed items and 250 unclaimed coins produce "3 items, 250
                    // gp unclaimed", drawn at y + 21, inside the 30-high row.
                    val string = offer.unclaimedItems.toString() + " items, " + offer.unclaimedCoins + " gp unclaimed"
                    drawTextWithShadow(poses, x, y + 21, Colors.red.base, string)
                }
            }
        }
    }

    private fun drawTextWithShadow(poses: PoseStack, x: Int, y: Int, color: Int, text: String) {
        RenderUtils.drawText(poses, x, y, TextComponent(text), color, scaling = Scaling.none)
    }

    /**
     * The string is returned unchanged when font.m_92895_ of it is below width. Otherwise one
     * trailing character is removed at a time until the shortened text plus "..." measures under
     * width.
     */
    private fun trimString(string: String, width: Int, font: Font): String {
        if (font.m_92895_(string) < width) {
            return string
        }
        var output = string
        while (font.m_92895_("$output...") >= width){
            output = output.substring(0, output.length - 1)
        }
        return "$output..."
    }

    override fun elementMouseOver(poses: PoseStack, index: Int, mouseX: Int, mouseY: Int, screenWidth: Int, screenHeight: Int) {
        val offer = getOffers().getOrNull(index) ?: return
        val stack = offer.item
        tooltipDrawer.draw(poses, stack, mouseX, mouseY)
    }

    companion object {
        /**
         * The superclass receives this same height, so scrolling and click rows match the 30-unit
         * spacing used for drawing.
         */
        private const val ELEMENT_HEIGHT = 30
    }
}
