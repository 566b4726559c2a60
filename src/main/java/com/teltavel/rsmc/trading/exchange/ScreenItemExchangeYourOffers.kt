/*
 * Shows the local player's own exchange offers in a centred 256×256 panel, with buttons that
 * either send a request packet to the server (open the sell screen, claim, cancel) or switch to
 * another exchange screen (buy, main). The offer list and the claim and cancel buttons read the
 * same computed `offers` list, so a selected index means the same offer in both. Rendering draws
 * the background texture and the title, then the widgets, then the list. Scroll input goes only to
 * the list, and clicks go to the list before the buttons.
 */
package com.teltavel.rsmc.trading.exchange

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.exchange.CancelOffer
import com.teltavel.rsmc.packets.exchange.ClaimOffer
import com.teltavel.rsmc.packets.exchange.OpenSellOfferScreen
import com.teltavel.rsmc.screen.TooltipDrawer
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import java.util.UUID
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.ItemStack

class ScreenItemExchangeYourOffers(title: Component) : Screen(title), TooltipDrawer {
    private val xSize = 256
    private val ySize = 256
    /**
     * The list pulls `offers` through a lambda, so each use sees the current filtered and sorted
     * offers, not a snapshot.
     */
    private val offerList = OfferList(66, 28, 182, 230, false, 0xFFFFFF, this) { offers }
    private val buttonSellOffer = button(8, 28, 54, 20, "gui.exchange.yourOffers.sell") {
        RSMCPacketHandler.sendToServer(OpenSellOfferScreen)
    }
    private val buttonBuyOffer = button(8, 52, 54, 20, "gui.exchange.yourOffers.buy") {
        Minecraft.getInstance().setScreen(ItemExchange.Screens.buy)
    }
    private val buttonClaimOffer = buttonClaimCancel(8, 86, 54, 20, "gui.exchange.yourOffers.claim") { ClaimOffer(it) }
    private val buttonCancelOffer = buttonClaimCancel(8, 110, 54, 20, "gui.exchange.yourOffers.cancel") { CancelOffer(it) }
    private val buttonBack = button(8, 228, 54, 20, "gui.exchange.yourOffers.back") { Minecraft.getInstance().setScreen(ItemExchange.Screens.main) }

    /**
     * Shared by claim and cancel; `packet` turns the selected offer's id into the message to send.
     */
    private fun <P> buttonClaimCancel(x: Int, y: Int, w: Int, h: Int, key: String, packet: (UUID) -> P) =
        button(x, y, w, h, key) {
            if (offers.isEmpty()) return@button
            val index = offerList.selectedIndex
            if (index != null) {
                // The selection can outlive a shrinking list: with 2 offers and index 3,
                // `getOrNull` gives null and nothing is sent.
                val offer = offers.getOrNull(index) ?: return@button
                RSMCPacketHandler.sendToServer(packet(offer.id))
            }
        }

    // The local player's offers that are not both claimed and complete, by name, then start time
    private val offers get() = ItemExchange.offers
        .asSequence()
        .filter { it.player == getMinecraft().player!!.uuid }
        .filterNot { it.isClaimed &&  it.isComplete }
        .sortedWith(compareBy({ it.displayName }, { it.startTime }))
        .toList()

    /**
     * Adds all five buttons as renderable widgets.
     */
    override fun init() {
        updateButtons(xSize, ySize, { this.addRenderableWidget(it) },
            buttonSellOffer, buttonBuyOffer,
            buttonClaimOffer, buttonCancelOffer,
            buttonBack,
        )
    }

    /**
     * Implements `TooltipDrawer` by forwarding to the screen's own tooltip rendering; this is why
     * `this` can be handed to the offer list.
     */
    override fun draw(poses: PoseStack, stack: ItemStack, mouseX: Int, mouseY: Int) =
        this.renderTooltip(poses, stack, mouseX, mouseY)

    override fun render(poses: PoseStack, mouseX: Int, mouseY: Int, partialTick: Float) {
        this.renderBackground(poses)
        // Centres the panel; a width of 480 gives (480 − 256) / 2 = 112.
        val cornerX = (this.width - xSize) / 2
        val cornerY = (this.height - ySize) / 2
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f)
        RenderSystem.enableBlend()
        RenderSystem.setShaderTexture(0, BACKGROUND)
        this.blit(poses, cornerX, cornerY, 0, 0, xSize, ySize)
        RenderUtils.drawText(poses, this.width / 2, cornerY + 5, this.title, Colors.gray.dark, align = Align.center)
        // The list is drawn after the widgets, so it appears on top of them.
        super.render(poses, mouseX, mouseY, partialTick)
        offerList.drawScreen(poses, cornerX, cornerY, mouseX, mouseY, width, height)
    }

    override fun mouseScrolled(mouseX: Double, mouseY: Double, amount: Double): Boolean {
        val cornerX = (this.width - xSize) / 2
        val cornerY = (this.height - ySize) / 2
        // Scrolling anywhere the list does not take is reported as unhandled.
        if (offerList.mouseScrolled(cornerX, cornerY, mouseX, mouseY, amount)) return true
        return false
    }

    override fun mouseClicked(mouseX: Double, mouseY: Double, button: Int): Boolean {
        // The list sees clicks first; only unhandled clicks reach the buttons.
        if (offerList.mouseClicked(button)) return true
        return super.mouseClicked(mouseX, mouseY, button)
    }

    /**
     * Keeps the game running while this screen is open.
     */
    override fun isPauseScreen() = false

    companion object {
        private val BACKGROUND = ResourceLocation("rsmc", "textures/gui/item_exchange.png")
    }
}
