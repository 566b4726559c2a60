/*
 * A screen for creating a sell offer. It shows a coin field next to the player's inventory, and
 * the field keeps the container's itemValue in step with the server through SetExchangeCoins
 * packets. Accept posts the offer on the client, sends NewOfferAccepted and returns to the
 * yourOffers screen; Cancel only returns. Widgets are positioned relative to guiLeft and guiTop,
 * so they are placed in init() after super.init() computes those.
 */
package com.teltavel.rsmc.trading.exchange

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.exchange.NewOfferAccepted
import com.teltavel.rsmc.packets.exchange.SetExchangeCoins
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.NumberUtils
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.components.AbstractWidget
import net.minecraft.client.gui.components.EditBox
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.player.Inventory

class ScreenItemExchangeSellOffer(private val offerContainer: ContainerSellOffer, playerInventory: Inventory, name: Component) :
    AbstractContainerScreen<ContainerSellOffer>(offerContainer, playerInventory, name) {
    companion object {
        private val GUI_TEXTURE = ResourceLocation("rsmc", "textures/gui/container/new_exchange_offer.png")
        private val COINS_POS = 53 to 18
    }

    /**
     * Lazy, so the field is first built when init() first touches it, after super.init() has run.
     */
    private val fieldCoins: EditBox by lazy {
        val field = EditBox(
            font,
            COINS_POS.first,
            COINS_POS.second,
            70,
            10,
            TextComponent("0")
        )

        // Caps input at 10 characters, so edits that would make the text longer are rejected.
        field.setFilter {
            it.length <= 10
        }

        field.setResponder {
            val c = offerContainer.itemValue
            // Empty text counts as 0. Text that isn't a non-negative Int, such as "9999999999",
            // which overflows Int, sets the field's message to the current itemValue and stops
            // there.
            val coins = it.ifEmpty { "0" }.toIntOrNull()?.takeIf {
                it >= 0
            } ?: run {
                field.message = TextComponent(c.toString())
                return@setResponder
            }

            // Skips the packet when the value hasn't changed.
            if (offerContainer.itemValue == coins) {
                return@setResponder
            }

            offerContainer.itemValue = coins
            RSMCPacketHandler.sendToServer(SetExchangeCoins(coins))
        }

        field.visible = true
        field.setTextColor(-1)
        field.setTextColorUneditable(-1)

        field
    }

    /**
     * The offer is posted locally, then the server is told, and only then does the screen switch
     * away.
     */
    private val buttonAccept = button(7, 34, 54, 20, "gui.exchange.sell.accept") {
        offerContainer.postOfferClient()
        RSMCPacketHandler.sendToServer(NewOfferAccepted)
        Minecraft.getInstance().setScreen(ItemExchange.Screens.yourOffers)
    }

    private val buttonCancel = button(115, 34, 54, 20, "gui.exchange.sell.cancel") {
        Minecraft.getInstance().setScreen(ItemExchange.Screens.yourOffers)
    }

    init {
        imageWidth = 176
        imageHeight = 148
    }

    /**
     * pos is an offset from the GUI's top-left corner.
     */
    private fun updateLocation(widget: AbstractWidget, pos: Pair<Int, Int>) {
        widget.x = guiLeft + pos.first
        widget.y = guiTop + pos.second
    }

    override fun init() {
        super.init()

        // Must follow super.init(), because guiLeft and guiTop are computed there.
        updateLocation(fieldCoins, COINS_POS)
        addWidget(fieldCoins)

        updateButtons(xSize, ySize, ::addRenderableWidget, buttonAccept, buttonCancel)
    }

    override fun renderBg(poses: PoseStack, partialTicks: Float, mouseX: Int, mouseY: Int) {
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f)
        RenderSystem.setShaderTexture(0, GUI_TEXTURE)

        blit(poses, guiLeft, guiTop, 0, 0, xSize, ySize)
    }

    override fun renderLabels(poses: PoseStack, mouseX: Int, mouseY: Int) {
        RenderUtils.drawText(
            poses, xSize / 2, 4,
            title, Colors.gray.dark, align = Align.center
        )

        font.draw(poses, TranslatableComponent("gui.exchange.sell.coins"), 133f, 18f, Colors.gray.dark)

        // Places the inventory label 96 pixels above the bottom edge, plus 4; with ySize 148 that
        // is y 56.
        font.draw(poses, playerInventoryTitle, 8f, (ySize - 96 + 4).toFloat(), Colors.gray.dark)
    }

    override fun render(poses: PoseStack, mouseX: Int, mouseY: Int, partialTicks: Float) {
        renderBackground(poses)
        super.render(poses, mouseX, mouseY, partialTicks)
        // The field is drawn after super.render so it sits on top of the background and slots, and
        // tooltips go last.
        fieldCoins.render(poses, mouseX, mouseY, partialTicks)
        renderTooltip(poses, mouseX, mouseY)
    }

    /**
     * The thresholds choose the suffix. For example, 2_500_000 is at least 1_000_000 but below
     * 1_000_000_000, so it is divided by 1e6 to give 2.5 before rounding and gets "m".
     */
    private fun Int.abbreviate(): String = when {
        this >= 1_000_000_000 -> NumberUtils.floorToNearest(this / 1e9, 1.0).toInt().toString() + "b"
        this >= 1_000_000 -> NumberUtils.floorToNearest(this / 1e6, 1.0).toInt().toString() + "m"
        this >= 1_000 -> NumberUtils.floorToNearest(this / 1e3, 1.0).toInt().toString() + "k"
        else -> toString()
    }
}
