/*
 * An empty client-to-server request. Nothing is written, so decode returns the same singleton, and
 * the server opens EquipmentContainerProvider for the sender through NetworkHooks.openGui.
 */
package com.teltavel.rsmc.packets

import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer
import net.minecraftforge.network.NetworkHooks

// Asks the server to open the player's equipment menu
object OpenEquipmentMessage : GenericPacketHandler<OpenEquipmentMessage>() {
    override val messageClass: Class<OpenEquipmentMessage> = OpenEquipmentMessage::class.java

    override fun encode(packet: OpenEquipmentMessage, buffer: FriendlyByteBuf) {}

    override fun decode(buffer: FriendlyByteBuf) = OpenEquipmentMessage

    override fun handleServer(packet: OpenEquipmentMessage, player: ServerPlayer?) {
        // A null sender opens nothing.
        if (player != null) NetworkHooks.openGui(player, EquipmentContainerProvider)
    }
}
