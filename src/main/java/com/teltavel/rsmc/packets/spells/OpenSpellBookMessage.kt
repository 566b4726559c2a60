/*
 * Acts both as an empty client-to-server request and as the MenuProvider it opens. The server
 * passes this object to NetworkHooks.openGui for the sender. m_7208_ builds a ContainerSpellBook
 * from the window id and inventory, and m_5446_ gives the title.
 */
package com.teltavel.rsmc.packets.spells

import com.teltavel.rsmc.container.ContainerSpellBook
import com.teltavel.rsmc.packets.GenericPacketHandler
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.MenuProvider
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraftforge.network.NetworkHooks

// Asks the server to open the spell book menu
object OpenSpellBookMessage : GenericPacketHandler<OpenSpellBookMessage>(), MenuProvider {
    override val messageClass: Class<OpenSpellBookMessage> = OpenSpellBookMessage::class.java

    override fun encode(packet: OpenSpellBookMessage, buffer: FriendlyByteBuf) {}

    override fun decode(buffer: FriendlyByteBuf) = OpenSpellBookMessage

    override fun handleServer(packet: OpenSpellBookMessage, player: ServerPlayer?) {
        // Only a non-null sender gets a menu.
        if (player != null) NetworkHooks.openGui(player, this)
    }

    override fun m_7208_(windowId: Int, inventory: Inventory, player: Player): AbstractContainerMenu =
        ContainerSpellBook(windowId, inventory)

    /**
     * The title is the translation key gui.spell_book rather than literal text.
     */
    override fun m_5446_(): Component = TranslatableComponent("gui.spell_book")
}
