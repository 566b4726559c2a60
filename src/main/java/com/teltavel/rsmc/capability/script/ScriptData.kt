package com.teltavel.rsmc.capability.script

import com.google.gson.Gson
import com.teltavel.rsmc.packets.RSMCPacketHandler
import net.minecraftforge.network.PacketDistributor

// Free-form data that scripts keep on an entity or level, synced to the clients as JSON
class ScriptData {
    private val data = LinkedHashMap<String, Any?>()

    val readOnly: Map<String, Any?> get() = data

    // Runs [block] on the data, then sends the result to every client in the packet made by [packet]
    @Suppress("UNCHECKED_CAST")
    fun <M : Map<String, *>, R> use(block: (M) -> R, packet: (String) -> Any): R {
        val result = block(data as M)
        sendPacket(packet)
        return result
    }

    fun sendPacket(packet: (String) -> Any) {
        RSMCPacketHandler.send(PacketDistributor.ALL.noArg(), packet(writeToString()))
    }

    fun writeToString(): String = gson.toJson(data)

    @Suppress("UNCHECKED_CAST")
    fun readFromString(json: String) {
        data.clear()
        (gson.fromJson(json, Map::class.java) as? Map<String, Any?>)?.let { data.putAll(it) }
    }

    private companion object {
        val gson = Gson()
    }
}
