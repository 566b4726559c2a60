/*
 * A client-to-server toggle. The single Boolean is written and read alone, and the server copies
 * it into the crafting flag of the sender's open menu.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.container.ContainerMobileCrafting
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer

// Starts or stops crafting in the open mobile crafting menu
class SetMobileCrafting(private val crafting: Boolean) {
    companion object : GenericPacketHandler<SetMobileCrafting>() {
        override val messageClass = SetMobileCrafting::class.java

        override fun encode(packet: SetMobileCrafting, buffer: FriendlyByteBuf) {
            buffer.writeBoolean(packet.crafting)
        }

        override fun decode(buffer: FriendlyByteBuf) = SetMobileCrafting(buffer.readBoolean())

        /**
         * Nothing happens when the sender is null or when its containerMenu is not a
         * ContainerMobileCrafting, for example once a different menu is open.
         */
        override fun handleServer(packet: SetMobileCrafting, player: ServerPlayer?) {
            (player?.containerMenu as? ContainerMobileCrafting)?.crafting = packet.crafting
        }
    }
}
