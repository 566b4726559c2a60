/*
 * Sends a map of items to integer values as a count followed by one registry name and value pair
 * per entry. decode reads the count first and then that many pairs, so the two methods must stay
 * in step.
 */
package com.teltavel.rsmc.packets

import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.item.Item
import net.minecraftforge.registries.ForgeRegistries

class CVMessage(private val values: Map<Item, Int>) {
    companion object : GenericPacketHandler<CVMessage>() {
        override val messageClass: Class<CVMessage> = CVMessage::class.java

        override fun encode(packet: CVMessage, buffer: FriendlyByteBuf) {
            buffer.writeInt(packet.values.size)
            // Each entry writes its registry name and then its value; the !! throws for an item
            // with no registry name.
            packet.values.forEach { (item, value) ->
                buffer.m_130085_(item.registryName!!)
                buffer.writeInt(value)
            }
        }

        override fun decode(buffer: FriendlyByteBuf): CVMessage {
            val values = mutableMapOf<Item, Int>()
            val size = buffer.readInt()
            // With a size of 2 and one unknown name, two pairs are still consumed and the map ends
            // up with one entry; a size of 0 yields an empty map.
            repeat(size) {
                val itemName = buffer.m_130281_()
                val value = buffer.readInt()
                // Names not found in the item registry are dropped, but their value has already
                // been read, so the buffer stays aligned for the next pair.
                ForgeRegistries.ITEMS.getValue(itemName)?.let { values[it] = value }
            }
            return CVMessage(values)
        }

        override fun handleClient(packet: CVMessage) {}
    }
}
