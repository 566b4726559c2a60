/*
 * Client screen for one side of a two-player trade: it draws both offers from the
 * ContainerTrading, lets the player type a coin amount and press Accept, and reports each change
 * to the server through RSMCPacketHandler messages that carry yourUUID and theirUUID. Typed text
 * goes through setCoins, which clamps the amount, stores it on yourOffer and sends
 * CoinsChangedMessage and then ResetAcceptMessage. A click on any slot while either side has
 * accepted also sends ResetAcceptMessage. The names and coin totals drawn in m_7027_ are read from
 * the container again on every frame.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.container.ContainerTrading
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.trading.CoinsChangedMessage
import com.teltavel.rsmc.packets.trading.ResetAcceptMessage
import com.teltavel.rsmc.packets.trading.TradeAcceptedMessage
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.components.EditBox
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.client.renderer.GameRenderer
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.player.Inventory

/**
 * A trade between two players: your offer (left) with coins from the pouch, theirs (right). Accept sends
 * TradeAcceptedMessage; any change to your offer takes both acceptances back.
 */
class ScreenTrading(private val container: ContainerTrading, playerInventory: Inventory, name: Component) :
    AbstractContainerScreen<ContainerTrading>(container, playerInventory, name) {

    /**
     * These are getters, so each message uses the player the container's offer holds at the moment
     * it is sent.
     */
    private val yourUUID get() = container.yourOffer.player.m_142081_()
    private val theirUUID get() = container.theirOffer.player.m_142081_()

    /**
     * Sets yourOffer.accepted locally right away, so your name turns green in m_7027_ without
     * waiting for the server.
     */
    val buttonAcceptTrade = Button(0, 0, 60, 20, TranslatableComponent("gui.trade.accept")) {
        container.yourOffer.accepted = true
        it.f_93623_ = false
        RSMCPacketHandler.sendToServer(TradeAcceptedMessage(yourUUID, theirUUID))
    }

    /**
     * Lazy, so the box is built on first access in m_7856_ and reads f_96547_ then, not during
     * construction.
     */
    private val fieldCoins by lazy {
        EditBox(f_96547_, 0, 0, 60, 12, TextComponent("")).apply {
            // At most nine digits (999999999) always parse as an Int. Empty text gives null from
            // toIntOrNull, and so 0 coins.
            m_94153_ { text -> text.all(Char::isDigit) && text.length < 10 }
            m_94151_ { text -> setCoins(text.toIntOrNull() ?: 0) }
        }
    }

    init {
        f_97726_ = 176
        f_97727_ = 222
    }

    /**
     * Clamps to 0..getGoldPieces(): typing 500 with 120 gold pieces stores 120. If the amount is
     * unchanged, it returns early and no message is sent.
     */
    private fun setCoins(amount: Int) {
        val coins = amount.coerceIn(0, container.yourOffer.player.rsmc.getGoldPieces())
        if (coins == container.yourOffer.coins) return
        container.yourOffer.coins = coins
        RSMCPacketHandler.sendToServer(CoinsChangedMessage(coins, yourUUID, theirUUID))
        resetAccept()
    }

    private fun resetAccept() {
        RSMCPacketHandler.sendToServer(ResetAcceptMessage(yourUUID, theirUUID))
    }

    /**
     * Places the button and the field 4 pixels right of the background, at guiLeft + xSize + 4.
     * The button sits 18 pixels and the field 44 pixels below guiTop.
     */
    override fun m_7856_() {
        super.m_7856_()
        buttonAcceptTrade.f_93620_ = guiLeft + xSize + 4
        buttonAcceptTrade.f_93621_ = guiTop + 18
        m_142416_(buttonAcceptTrade)
        fieldCoins.f_93620_ = guiLeft + xSize + 4
        fieldCoins.f_93621_ = guiTop + 44
        m_142416_(fieldCoins)
    }

    override fun m_6375_(mouseX: Double, mouseY: Double, button: Int): Boolean {
        // Tests every slot of f_97732_ with m_6774_ against a 16 by 16 box at the slot's f_40220_,
        // f_40221_.
        val onSlot = f_97732_.f_38839_.any { m_6774_(it.f_40220_, it.f_40221_, 16, 16, mouseX, mouseY) }
        // The reset goes out only if someone had accepted, and it is sent before super handles the
        // click.
        if (onSlot && (container.yourOffer.accepted || container.theirOffer.accepted)) resetAccept()
        return super.m_6375_(mouseX, mouseY, button)
    }

    override fun m_7933_(keyCode: Int, scanCode: Int, modifiers: Int): Boolean {
        // The field sees each key first. While fieldCoins.m_94204_() is true, every key except
        // code 256 is consumed here and never reaches super.
        if (fieldCoins.m_7933_(keyCode, scanCode, modifiers) || (fieldCoins.m_94204_() && keyCode != 256)) return true
        return super.m_7933_(keyCode, scanCode, modifiers)
    }

    /**
     * m_7333_ runs before super and m_7025_ after it, so each draws over what came before.
     */
    override fun m_6305_(poses: PoseStack, mouseX: Int, mouseY: Int, partialTicks: Float) {
        m_7333_(poses)
        super.m_6305_(poses, mouseX, mouseY, partialTicks)
        m_7025_(poses, mouseX, mouseY)
    }

    /**
     * Copies an xSize by ySize region from the texture's top-left corner to guiLeft, guiTop.
     */
    override fun m_7286_(poses: PoseStack, partialTicks: Float, mouseX: Int, mouseY: Int) {
        RenderSystem.m_157427_(GameRenderer::m_172817_)
        RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f)
        RenderSystem.m_157456_(0, GUI_TEXTURE)
        m_93228_(poses, guiLeft, guiTop, 0, 0, xSize, ySize)
    }

    /**
     * The x values 44 and 134 centre each label over its own offer. A name turns green once that
     * side has accepted.
     */
    override fun m_7027_(poses: PoseStack, mouseX: Int, mouseY: Int) {
        val your = container.yourOffer
        val their = container.theirOffer
        RenderUtils.drawText(poses, 44, 6, your.player.m_5446_(), if (your.accepted) Colors.green.dark else Colors.gray.dark, align = Align.center)
        RenderUtils.drawText(poses, 134, 6, their.player.m_5446_(), if (their.accepted) Colors.green.dark else Colors.gray.dark, align = Align.center)
        RenderUtils.drawText(poses, 44, 128, TranslatableComponent("gui.trade.coins", your.coins), Colors.yellow.dark, align = Align.center)
        RenderUtils.drawText(poses, 134, 128, TranslatableComponent("gui.trade.coins", their.coins), Colors.yellow.dark, align = Align.center)
    }

    companion object {
        private val GUI_TEXTURE = ResourceLocation("rsmc", "textures/gui/container/trading.png")
    }
}
