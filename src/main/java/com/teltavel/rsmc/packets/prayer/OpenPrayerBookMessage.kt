/*
 * A message with no payload that, when a player sends it to the server, opens the prayer book menu
 * for that player through Forge's NetworkHooks, with PrayerBookContainerProvider building the
 * menu.
 */
package com.teltavel.rsmc.packets.prayer

import com.teltavel.rsmc.packets.GenericPacketHandler
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer
import net.minecraftforge.network.NetworkHooks

object OpenPrayerBookMessage : GenericPacketHandler<OpenPrayerBookMessage>() {
    override val messageClass: Class<OpenPrayerBookMessage> = OpenPrayerBookMessage::class.java

    override fun encode(packet: OpenPrayerBookMessage, buffer: FriendlyByteBuf) {
        // The message carries no data.
    }

    override fun decode(buffer: FriendlyByteBuf): OpenPrayerBookMessage {
        // Decoding returns the singleton itself, so every received message is the same instance.
        return OpenPrayerBookMessage
    }

    override fun handleServer(packet: OpenPrayerBookMessage, player: ServerPlayer?) {
        // Without a sending player there is no one to open a menu for, so the message is ignored.
        if (player != null) {
            NetworkHooks.openGui(player, PrayerBookContainerProvider, player.m_142538_())
        }
    }
}
