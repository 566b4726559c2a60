/*
 * A client-to-server recipe choice. The one Int index is handed to updateResult on the sender's
 * open ContainerMobileCrafting.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.container.ContainerMobileCrafting
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer

// Selects the recipe of the open mobile crafting menu
class SetMobileCraftingIndex(private val index: Int) {
    companion object : GenericPacketHandler<SetMobileCraftingIndex>() {
        override val messageClass = SetMobileCraftingIndex::class.java

        override fun encode(packet: SetMobileCraftingIndex, buffer: FriendlyByteBuf) {
            buffer.writeInt(packet.index)
        }

        override fun decode(buffer: FriendlyByteBuf) = SetMobileCraftingIndex(buffer.readInt())

        /**
         * The index is passed on exactly as the client sent it. A null sender, or any other open
         * menu, drops it without effect.
         */
        override fun handleServer(packet: SetMobileCraftingIndex, player: ServerPlayer?) {
            (player?.containerMenu as? ContainerMobileCrafting)?.updateResult(packet.index)
        }
    }
}
