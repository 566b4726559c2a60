/*
 * Acts both as an empty client-to-server request and as the MenuProvider that the request opens.
 * On arrival the server passes this same object to NetworkHooks.openGui for the sender. m_7208_
 * then builds a ContainerMobileCrafting from the given window id and inventory, and m_5446_
 * supplies the title.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.container.ContainerMobileCrafting
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.MenuProvider
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraftforge.network.NetworkHooks

// Asks the server to open the mobile (inventory) crafting menu
object OpenMobileCraftingMessage : GenericPacketHandler<OpenMobileCraftingMessage>(), MenuProvider {
    override val messageClass: Class<OpenMobileCraftingMessage> = OpenMobileCraftingMessage::class.java

    override fun encode(packet: OpenMobileCraftingMessage, buffer: FriendlyByteBuf) {}

    override fun decode(buffer: FriendlyByteBuf) = OpenMobileCraftingMessage

    override fun handleServer(packet: OpenMobileCraftingMessage, player: ServerPlayer?) {
        // A null sender opens nothing, and no menu is built.
        if (player != null) NetworkHooks.openGui(player, this)
    }

    override fun m_7208_(windowId: Int, inventory: Inventory, player: Player): AbstractContainerMenu =
        ContainerMobileCrafting(windowId, inventory)

    /**
     * The title is the translation key gui.mobile.crafting, not literal text, so it needs an entry
     * in the language files.
     */
    override fun m_5446_(): Component = TranslatableComponent("gui.mobile.crafting")
}
