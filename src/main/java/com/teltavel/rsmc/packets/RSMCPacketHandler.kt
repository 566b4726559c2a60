/*
 * Builds one Forge channel, rsmc:main, and fills it on first use of this object. Every scanned
 * class whose name starts with the packets package is loaded and kept only if it is a Kotlin
 * object extending GenericPacketHandler, such as a message's companion. Each kept handler is
 * registered under the next id. The send functions only forward to the channel.
 */
package com.teltavel.rsmc.packets

import net.minecraft.network.Connection
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.resources.ResourceLocation
import net.minecraftforge.fml.ModList
import net.minecraftforge.network.NetworkDirection
import net.minecraftforge.network.NetworkRegistry
import net.minecraftforge.network.PacketDistributor
import net.minecraftforge.network.simple.SimpleChannel

object RSMCPacketHandler {

    private const val PROTOCOL_VERSION = "1"

    /**
     * Client and server each accept only the exact PROTOCOL_VERSION string, so a peer on another
     * version is refused.
     */
    private val CHANNEL = NetworkRegistry.newSimpleChannel(
        ResourceLocation("rsmc", "main"),
        { PROTOCOL_VERSION },
        { it == PROTOCOL_VERSION },
        { it == PROTOCOL_VERSION }
    )

    private var nextId = 0

    /**
     * Kotlin runs initializers in textual order, so CHANNEL and nextId are already set here. Ids
     * follow the scan order, so both sides agree on them only if that order matches.
     */
    init {
        // Register every packet handler object found in this package
        ModList.get().allScanData.flatMap { it.classes }
            .filter { it.clazz().className.startsWith("com.teltavel.rsmc.packets") }
            .mapNotNull { findHandler(it.clazz().className) }
            .forEach { register(it) }
    }

    private fun findHandler(className: String): GenericPacketHandler<*>? {
        return try {
            // objectInstance is null for ordinary classes, so they are dropped. Any class that
            // fails to load is also dropped, because the catch turns it into null.
            Class.forName(className).kotlin.objectInstance as? GenericPacketHandler<*>
        } catch (e: Throwable) {null}
    }

    private fun <P> register(handler: GenericPacketHandler<P>) {
        // The post-increment hands out ids 0, 1, 2 and so on, one per handler.
        CHANNEL.registerMessage(nextId++, handler.messageClass,
            { packet, buffer -> handler.encode(packet, buffer as FriendlyByteBuf) },
            { buffer -> handler.decode(buffer as FriendlyByteBuf) },
            { packet, context -> handler.consume(packet, context) }
        )
    }

    fun <P> send(target: PacketDistributor.PacketTarget, packet: P) = CHANNEL.send(target, packet)
    fun <P> sendTo(packet: P, manager: Connection, direction: NetworkDirection) = CHANNEL.sendTo(packet, manager, direction)
    fun <P> sendToServer(packet: P) = CHANNEL.sendToServer(packet)
}
