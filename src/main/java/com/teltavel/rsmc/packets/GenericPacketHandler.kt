/*
 * Serves as the base for a packet type's companion. Subclasses supply the class, encode and
 * decode, and override whichever handler their direction uses. consume passes a received packet to
 * one of the two handlers.
 */
package com.teltavel.rsmc.packets

import java.util.function.Supplier

import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer
import net.minecraftforge.network.NetworkEvent

@Suppress("unused")
abstract class GenericPacketHandler<P> {
    abstract val messageClass: Class<P>
    abstract fun encode(packet: P, buffer: FriendlyByteBuf)
    abstract fun decode(buffer: FriendlyByteBuf): P
    open fun handleServer(packet: P, player: ServerPlayer?) {}
    open fun handleClient(packet: P) {}
    fun consume(packet: P, ctx: Supplier<NetworkEvent.Context>) {
        val context = ctx.get()
        // The handler runs later through enqueueWork, not on the calling thread. The reception
        // side decides which handler gets the packet.
        context.enqueueWork {
            if (context.direction.receptionSide.isClient) {
                this.handleClient(packet)
            } else {
                this.handleServer(packet, context.sender)
            }
        }
        // This is set at once, before the queued work has run.
        context.packetHandled = true
    }
}
