/*
 * Carries a translation key and a string key to the client, which opens a ScreenSlayer built from
 * the player's slayer data. The companion object does the encoding, decoding and client handling,
 * while the class only holds the two strings.
 */
package com.teltavel.rsmc.packets.slayer

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.GenericPacketHandler
import com.teltavel.rsmc.screen.ScreenSlayer
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.network.chat.TranslatableComponent

class OpenSlayerMenuMessage(
    private val translationKey: String,
    private val key: String
) {

    companion object : GenericPacketHandler<OpenSlayerMenuMessage>() {
        override val messageClass: Class<OpenSlayerMenuMessage> = OpenSlayerMenuMessage::class.java

        override fun encode(packet: OpenSlayerMenuMessage, buffer: FriendlyByteBuf) {
            with(buffer) {
                m_130070_(packet.translationKey)
                m_130070_(packet.key)
            }
        }

        /**
         * Reads the two strings in the order encode wrote them: translation key first, then key.
         */
        override fun decode(buffer: FriendlyByteBuf): OpenSlayerMenuMessage {
            val translationKey = buffer.m_130277_()
            val key = buffer.m_130277_()
            return OpenSlayerMenuMessage(translationKey, key)
        }

        override fun handleClient(packet: OpenSlayerMenuMessage) {
            val mc = Minecraft.m_91087_()
            // Without a player or slayer data there is nothing to build the screen from, so it is
            // not opened.
            val slayer = mc.f_91074_?.rsmc?.slayer ?: return
            mc.m_91152_(ScreenSlayer(slayer, TranslatableComponent(packet.translationKey), packet.key))
        }
    }

}
