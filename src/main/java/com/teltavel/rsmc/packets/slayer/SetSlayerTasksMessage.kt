/*
 * Sends a gem key and its array of offered task ids to the client, which stores them with
 * setTasks. SelectSlayerTaskMessage later indexes into these same slots. Null slots survive the
 * trip as a sentinel string.
 */
package com.teltavel.rsmc.packets.slayer

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.GenericPacketHandler
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf

class SetSlayerTasksMessage(private val key: String, private val tasks: Array<String?>) {

    companion object : GenericPacketHandler<SetSlayerTasksMessage>() {
        override val messageClass: Class<SetSlayerTasksMessage> = SetSlayerTasksMessage::class.java

        override fun encode(packet: SetSlayerTasksMessage, buffer: FriendlyByteBuf) {
            buffer.m_130070_(packet.key)
            // The length prefix lets decode size the array before reading. For example, slots [a,
            // null, b] go out as 3, a, "null", b.
            buffer.writeInt(packet.tasks.size)
            // Empty slots are sent as the literal string "null"
            for (task in packet.tasks) {
                buffer.m_130070_(task ?: "null")
            }
        }

        override fun decode(buffer: FriendlyByteBuf): SetSlayerTasksMessage {
            val key = buffer.m_130277_()
            val count = buffer.readInt()
            val tasks = arrayOfNulls<String>(count)
            for (i in 0 until count) {
                val taskId = buffer.m_130277_()
                // Turns the sentinel back into an empty slot, so the array keeps its original
                // positions.
                tasks[i] = if (taskId == "null") null else taskId
            }
            return SetSlayerTasksMessage(key, tasks)
        }

        override fun handleClient(packet: SetSlayerTasksMessage) {
            val mc = Minecraft.m_91087_()
            val slayer = mc.f_91074_?.rsmc?.slayer ?: return
            slayer.setTasks(packet.key, packet.tasks)
        }
    }

}
