/*
 * Client screen for creating an exchange buy offer. The player picks an item from a scrollable
 * list of every registered item and its variants, then types a count and a price each into two
 * number fields. Accept sends a PostNewBuyOffer to the server and switches to the your-offers
 * screen; Back switches there without sending anything. Coordinates are relative to a 256 by 256
 * panel placed at the corner getEdges returns, and init repositions the fields and buttons.
 */
package com.teltavel.rsmc.trading.exchange

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.exchange.PostNewBuyOffer
import com.teltavel.rsmc.screen.TooltipDrawer
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screens.Screen
import net.minecraft.core.NonNullList
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.ItemStack
import net.minecraftforge.registries.ForgeRegistries

/** Picks an item, a count and a price each, and posts a buy offer for them. */
class ScreenItemExchangeBuyOffer(title: Component) : Screen(title), TooltipDrawer {
    private val xSize = 256
    private val ySize = 256

    /**
     * Empty until a list entry is clicked; Accept does nothing while it stays empty.
     */
    private var offerItem = ItemStack.EMPTY
    /**
     * count and value both start at 1 and are handed to the text fields as property references.
     */
    private var count = 1
    private var value = 1

    // Every item with its creative-tab and plugin variants
    private val items = ForgeRegistries.ITEMS.values.flatMap { item ->
        NonNullList.m_122779_<ItemStack>().also { list ->
            item.m_41471_()?.let { item.m_6787_(it, list) }
            // Plugin-provided variants are added after the tab's own; the filter below drops empty
            // stacks. The list is built once, when the screen is constructed.
            SubItemProviders.getProviders(item).forEach { it.addSubItems(list) }
        }
    }.filterNot { it.isEmpty }

    /**
     * Clicking an entry stores a copy, so later changes to the list's stack do not reach the
     * offer.
     */
    private val itemList = BuyItemList(66, 28, 182, 220, items, this) { offerItem = it.copy() }
    /**
     * Lazy because a Screen's font is only set when the screen is initialised; the first use is in
     * init.
     */
    private val fieldCount by lazy { intTextField(font, 8, 96, 54, 10, "1", ::count) }
    private val fieldValue by lazy { intTextField(font, 8, 122, 54, 10, "1", ::value) }

    private val buttonAccept = button(8, 28, 54, 20, "gui.exchange.buy.accept") {
        // Rejects an offer with no item, or with a count or price below 1. Nothing is sent and the
        // screen stays open.
        if (offerItem.isEmpty || count <= 0 || value <= 0) return@button
        RSMCPacketHandler.sendToServer(PostNewBuyOffer(offerItem, count, value, ExchangeType.BUY))
        // The screen switches right after sending, without waiting for any server reply.
        Minecraft.getInstance().setScreen(ItemExchange.Screens.yourOffers)
    }
    private val buttonBack = button(8, 228, 54, 20, "gui.exchange.buy.back") {
        Minecraft.getInstance().setScreen(ItemExchange.Screens.yourOffers)
    }

    /**
     * Runs on every initialisation, including a resize. The fields are registered with addWidget
     * only, so render has to draw them itself.
     */
    override fun init() {
        val (xEdge, yEdge) = getEdges(xSize, ySize)
        // updatePos moves each field relative to the panel corner; field.first is the widget that
        // is registered and drawn.
        for (field in arrayOf(fieldCount, fieldValue)) {
            field.updatePos(xEdge, yEdge)
            addWidget(field.first)
        }
        updateButtons(xSize, ySize, { addRenderableWidget(it) }, buttonAccept, buttonBack)
    }

    override fun draw(poses: PoseStack, stack: ItemStack, mouseX: Int, mouseY: Int) =
        this.renderTooltip(poses, stack, mouseX, mouseY)

    /**
     * Drawing order: background, panel texture and title first, then super draws the buttons. The
     * item preview, labels, fields and item list are drawn on top of that.
     */
    override fun render(poses: PoseStack, mouseX: Int, mouseY: Int, partialTick: Float) {
        renderBackground(poses)
        val (cornerX, cornerY) = getEdges(xSize, ySize)
        // Resets the tint before the blit so a colour left by earlier drawing does not shade the
        // panel texture.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f)
        RenderSystem.setShaderTexture(0, BACKGROUND)
        blit(poses, cornerX, cornerY, 0, 0, xSize, ySize)
        RenderUtils.drawText(poses, width / 2, cornerY + 5, title, Colors.gray.dark, align = Align.center)
        super.render(poses, mouseX, mouseY, partialTick)

        if (!offerItem.isEmpty) RenderUtils.drawItemStack(offerItem, cornerX + 27, cornerY + 58)
        font.draw(poses, TranslatableComponent("gui.exchange.buy.count"), cornerX + 8f, cornerY + 86f, Colors.gray.dark)
        font.draw(poses, TranslatableComponent("gui.exchange.buy.value"), cornerX + 8f, cornerY + 112f, Colors.gray.dark)
        fieldCount.first.render(poses, mouseX, mouseY, partialTick)
        fieldValue.first.render(poses, mouseX, mouseY, partialTick)
        itemList.drawScreen(poses, cornerX, cornerY, mouseX, mouseY, width, height)
    }

    /**
     * Scrolling goes entirely to the item list, using the panel corner.
     */
    override fun mouseScrolled(mouseX: Double, mouseY: Double, amount: Double): Boolean {
        val (cornerX, cornerY) = getEdges(xSize, ySize)
        return itemList.mouseScrolled(cornerX, cornerY, mouseX, mouseY, amount)
    }

    override fun mouseClicked(mouseX: Double, mouseY: Double, button: Int): Boolean {
        // The list handles clicks first, so a click it consumes never reaches the fields or
        // buttons.
        if (itemList.mouseClicked(button)) return true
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
