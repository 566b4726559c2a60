/*
 * Lets a client pick one offered slayer task by gem key and slot index. The server checks the
 * choice and clears that slot. It then builds an assignment from the gem's slayer data and the
 * task's kill count, stores it as the current assignment, and sends it back in a
 * SetSlayerAssignmentMessage.
 */
package com.teltavel.rsmc.packets.slayer

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.packets.GenericPacketHandler
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.skill.slayer.SlayerTasks
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer
import net.minecraftforge.network.PacketDistributor

class SelectSlayerTaskMessage(private val key: String, private val index: Int) {

    companion object : GenericPacketHandler<SelectSlayerTaskMessage>() {
        override val messageClass: Class<SelectSlayerTaskMessage> = SelectSlayerTaskMessage::class.java

        override fun encode(packet: SelectSlayerTaskMessage, buffer: FriendlyByteBuf) {
            with(buffer) {
                m_130070_(packet.key)
                writeInt(packet.index)
            }
        }

        override fun decode(buffer: FriendlyByteBuf): SelectSlayerTaskMessage {
            val key = buffer.m_130277_()
            val index = buffer.readInt()
            return SelectSlayerTaskMessage(key, index)
        }

        override fun handleServer(packet: SelectSlayerTaskMessage, player: ServerPlayer?) {
            val slayer = player?.rsmc?.slayer ?: return
            val key = packet.key
            val index = packet.index
            val tasks = slayer.getAvailableTasks(key)
            // The index comes from the packet, so any value outside the task array is dropped,
            // such as -1 or a value equal to its size.
            if (index !in tasks.indices) return
            val taskId = tasks[index] ?: return
            // Clearing the slot means a second selection of the same index finds null at the line
            // above and returns.
            tasks[index] = null
            val kit = ItemLibrary.Gem[key] ?: return
            val slayerGemData = kit.slayerGemData ?: return
            val task = SlayerTasks[taskId] ?: return
            val killCount = task.killCount
            val random = player.m_21187_()
            val assignment = slayerGemData.generateAssignment(taskId, killCount, random)
            slayer.currentAssignment = assignment
            // Only the selecting player receives the new assignment, which keeps that client's
            // copy in step with the server.
            RSMCPacketHandler.send(PacketDistributor.PLAYER.with { player }, SetSlayerAssignmentMessage(assignment))
        }
    }

}
