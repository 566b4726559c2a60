/*
 * Acts both as an empty client-to-server request and as the MenuProvider it opens. The server
 * hands this object to NetworkHooks.openGui for the sender. m_7208_ builds a ContainerSellOffer
 * from the window id and inventory, and m_5446_ returns the title.
 */
package com.teltavel.rsmc.packets.exchange

import com.teltavel.rsmc.packets.GenericPacketHandler
import com.teltavel.rsmc.trading.exchange.ContainerSellOffer
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.MenuProvider
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraftforge.network.NetworkHooks

// Asks the server to open the sell offer menu
object OpenSellOfferScreen : GenericPacketHandler<OpenSellOfferScreen>(), MenuProvider {
    override val messageClass: Class<OpenSellOfferScreen> = OpenSellOfferScreen::class.java

    override fun encode(packet: OpenSellOfferScreen, buffer: FriendlyByteBuf) {}

    override fun decode(buffer: FriendlyByteBuf) = OpenSellOfferScreen

    override fun handleServer(packet: OpenSellOfferScreen, player: ServerPlayer?) {
        // A null sender opens nothing.
        if (player != null) NetworkHooks.openGui(player, this)
    }

    override fun m_7208_(windowId: Int, inventory: Inventory, player: Player): AbstractContainerMenu =
        ContainerSellOffer(windowId, inventory)

    /**
     * The title is the translation key gui.exchange.sell.title, so the language files must define
     * it.
     */
    override fun m_5446_(): Component = TranslatableComponent("gui.exchange.sell.title")
}
