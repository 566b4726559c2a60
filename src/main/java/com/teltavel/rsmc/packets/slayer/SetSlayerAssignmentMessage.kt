/*
 * Syncs a player's current slayer assignment to the client by wrapping it in a CompoundTag. The
 * decoded value replaces the client's stored assignment.
 */
package com.teltavel.rsmc.packets.slayer

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.GenericPacketHandler
import com.teltavel.rsmc.skill.slayer.SlayerAssignment
import net.minecraft.client.Minecraft
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.FriendlyByteBuf

class SetSlayerAssignmentMessage(private val assignment: SlayerAssignment?) {

    companion object : GenericPacketHandler<SetSlayerAssignmentMessage>() {
        override val messageClass: Class<SetSlayerAssignmentMessage> = SetSlayerAssignmentMessage::class.java

        override fun encode(packet: SetSlayerAssignmentMessage, buffer: FriendlyByteBuf) {
            val tag = CompoundTag()
            // When the assignment is null nothing is written, so the tag stays empty.
            // SlayerAssignment.readFromNBT then decides what an empty tag decodes to.
            packet.assignment?.writeToNBT(tag)
            buffer.m_130079_(tag)
        }

        override fun decode(buffer: FriendlyByteBuf): SetSlayerAssignmentMessage {
            val tag = buffer.m_130260_()!!
            val assignment = SlayerAssignment.readFromNBT(tag)
            return SetSlayerAssignmentMessage(assignment)
        }

        override fun handleClient(packet: SetSlayerAssignmentMessage) {
            val mc = Minecraft.m_91087_()
            val player = mc.f_91074_
            val slayer = player?.rsmc?.slayer ?: return
            // Replaces the client's copy outright, including with null, rather than merging
            // fields.
            slayer.currentAssignment = packet.assignment
        }
    }

}
