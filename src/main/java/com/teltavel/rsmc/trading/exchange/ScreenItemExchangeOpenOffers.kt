/*
 * Shows other players' sell offers from ItemExchange as a searchable, sorted list and lets the
 * user buy or delete the selected one by sending packets to the server. Every read of offers
 * rebuilds the filtered list from ItemExchange.offers, so the list widget (bound through ::offers)
 * and the buttons always work on the list as the current search text shapes it. m_7856_ places the
 * search field and buttons relative to the 256x256 panel. Rendering draws the background, title,
 * widgets and search field, then the offer list last.
 */
package com.teltavel.rsmc.trading.exchange

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.exchange.DeleteExchangeOffer
import com.teltavel.rsmc.packets.exchange.FinalizeExchangeOffer
import com.teltavel.rsmc.screen.TooltipDrawer
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.ItemStack

class ScreenItemExchangeOpenOffers(title: Component): Screen(title), TooltipDrawer {

    private val xSize = 256
    private val ySize = 256

    /**
     * Read fresh on each access and compared in the offers filter to hide the local player's own
     * offers.
     */
    private val playerUUID get() = Minecraft.m_91087_().f_91074_!!.m_142081_()

    /**
     * Lazy, so the field is built on first use rather than while the screen's fields are being set
     * up.
     */
    private val fieldSearch by lazy {
        textField(f_96547_, 66, 16, 182, 10, ""){
            f_93624_ = true
            m_94202_(-1)
            m_94205_(-1)
        }
    }

    private val offerList = OfferList(66, 28, 182, 230, true, null, this, ::offers)

    /**
     * Buttons index into offers with the list's selected index, so both must come from the same
     * filtered and sorted list.
     */
    private val buttonBuy = button(8, 28, 54, 20, "gui.exchange.openOffers.buy", {
        val index = offerList.selectedIndex ?: return@button
        val offer = offers[index]

        // Check if player has enough to afford the offer
        if (Minecraft.m_91087_().f_91074_!!.rsmc.getGoldPieces() < offer.totalValue)
            // The check is strict, so a balance equal to the price still buys: 100 gold against a
            // totalValue of 100 sends the packet.
            return@button

        RSMCPacketHandler.sendToServer(FinalizeExchangeOffer(offer.id))
    })

    private val buttonDelete = button(8, 52, 54, 20, "gui.exchange.openOffers.delete", {
        val index = offerList.selectedIndex ?: return@button
        val offer = offers[index]
        RSMCPacketHandler.sendToServer(DeleteExchangeOffer(offer.id))
    })

    private val buttonBack = button(8, 228, 54, 20, "gui.exchange.openOffers.back", {
        Minecraft.m_91087_().m_91152_(ItemExchange.Screens.main)
    })

    override fun m_7856_() {
        this@ScreenItemExchangeOpenOffers.getEdges(xSize, ySize).apply {
            fieldSearch.updatePos(first, second)
            m_7787_(fieldSearch.first)
        }

        // The delete button is added only when the m_20310_(2) check on the local player passes.
        val buttons = if (!Minecraft.m_91087_().f_91074_!!.m_20310_(2))
            arrayOf(buttonBuy, buttonBack)
        else
            arrayOf(buttonBuy, buttonBack, buttonDelete)
        this@ScreenItemExchangeOpenOffers.updateButtons(xSize, ySize, ::m_142416_, *buttons)
    }

    override fun m_6305_(poses: PoseStack, mouseX: Int, mouseY: Int, partialTick: Float) {
        // Draw the always-painted background first.
        m_7333_(poses)

        // Draw the background image
        val relX = (f_96543_ - xSize) / 2
        // Centers the panel, for example a width of 640 gives relX (640 - 256) / 2 = 192.
        val relY = (f_96544_ - ySize) / 2
        RenderSystem.m_157429_(1f, 1f, 1f, 1f)
        RenderSystem.m_69478_()
        RenderSystem.m_157456_(0, BACKGROUND)
        m_93228_(poses, relX, relY, 0, 0, xSize, ySize)

        // Draw the title
        RenderUtils.drawText(poses, f_96543_ / 2, relY + 5, f_96539_, Colors.gray.dark, align = Align.center)

        // Called after the background so the widgets paint on top of the panel.
        super.m_6305_(poses, mouseX, mouseY, partialTick)

        f_96547_.m_92889_(poses, TranslatableComponent("gui.exchange.openOffers.search"),
            relX + 8f, relY + 16f,
            Colors.gray.dark)

        fieldSearch.first.m_6305_(poses, mouseX, mouseY, partialTick)

        offerList.drawScreen(poses, relX, relY, mouseX, mouseY, f_96543_, f_96544_)
    }

    override fun draw(poses: PoseStack, stack: ItemStack, mouseX: Int, mouseY: Int) =
        m_6057_(poses, stack, mouseX, mouseY)

    /**
     * Sorting uses name first, then value, then start time, so two offers named Iron with values 5
     * and 3 list the 3 first.
     */
    val offers: List<ExchangeOffer>
        get() = ItemExchange.offers
            // must be a sell of type
            .filter { it.type == ExchangeType.SELL }
            // cant be your own
            .filter { it.player != playerUUID }
            // if your not op, must not be complete
            .filter { Minecraft.m_91087_().f_91074_!!.m_20310_(2) || !it.isComplete }
            // search field
            .filter {
                // Matching is a case-insensitive substring test, so "ore" matches "Iron Ore";
                // empty text keeps every offer.
                val search = fieldSearch.first.m_94155_()
                if (search.isNotEmpty())
                    it.displayName.lowercase().contains(search.lowercase())
                else true
            }
            // sort by name, then value, then start time
            .sortedWith(
                compareBy({ it.displayName }, { it.value }, { it.startTime })
            )

    /**
     * Only the offer list can take scroll input; when it declines, false is returned without
     * passing the event to the superclass.
     */
    override fun m_6050_(mouseX: Double, mouseY: Double, amount: Double): Boolean {
        val relX = (f_96543_ - xSize) / 2
        val relY = (f_96544_ - ySize) / 2
        if (offerList.mouseScrolled(relX, relY, mouseX, mouseY, amount))
            return true

        return false
    }

    /**
     * The list gets the click first, and the superclass sees it only when the list does not
     * consume it.
     */
    override fun m_6375_(mouseX: Double, mouseY: Double, button: Int): Boolean {
        if (offerList.mouseClicked(button))
            return true
        return super.m_6375_(mouseX, mouseY, button)
    }

    override fun m_7043_(): Boolean = false

    companion object {
        private val BACKGROUND = ResourceLocation("rsmc", "textures/gui/item_exchange.png")
    }

}
