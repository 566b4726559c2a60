package com.teltavel.rsmc.packets

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

class ConsumeStackMessage(private val amount: Int, private val getStack: (Player) -> ItemStack) {

    companion object : GenericPacketHandler<ConsumeStackMessage>() {
        override val messageClass: Class<ConsumeStackMessage> = ConsumeStackMessage::class.java

        override fun encode(packet: ConsumeStackMessage, buffer: FriendlyByteBuf) {
            buffer.writeInt(packet.amount)
            val array = ByteArrayOutputStream().use { out ->
                ObjectOutputStream(out).use { os ->
                    os.writeObject(packet.getStack)
                }
                out.toByteArray()
            }
            buffer.m_130087_(array)
        }

        @Suppress("UNCHECKED_CAST")
        override fun decode(buffer: FriendlyByteBuf): ConsumeStackMessage {
            val amount = buffer.readInt()
            val func = ByteArrayInputStream(buffer.m_130052_()).use { input ->
                ObjectInputStream(input).use { ins ->
                    ins.readObject() as (Player) -> ItemStack
                }
            }
            return ConsumeStackMessage(amount, func)
        }

        override fun handleClient(packet: ConsumeStackMessage) {
            val player = Minecraft.m_91087_().f_91074_ ?: return
            val stack = packet.getStack(player)
            stack.m_41764_(stack.m_41613_() - packet.amount)
        }
    }

}
