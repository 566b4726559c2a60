/*
 * Carries an amount and a function from Player to ItemStack across the network. encode writes the
 * Int and then the function as bytes from Java object serialization, and decode reads them back in
 * the same order. handleClient applies the function to the client's player. While decoding, the
 * stream rejects each serialized class that isAllowedClass does not accept, so the function and
 * everything it captures must be built from those classes.
 */
package com.teltavel.rsmc.packets

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputFilter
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
            // The ObjectOutputStream is closed inside the outer block before toByteArray runs, so
            // its buffered data reaches out first.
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
            // The Int is read before the byte array because encode writes them in that order.
            val amount = buffer.readInt()
            val func = ByteArrayInputStream(buffer.m_130052_()).use { input ->
                ObjectInputStream(input).use { ins ->
                    ins.setObjectInputFilter { info ->
                        val cls = info.serialClass()
                        when {
                            // A check with no class, such as one on array length or depth alone,
                            // is left undecided here rather than rejected.
                            cls == null -> ObjectInputFilter.Status.UNDECIDED
                            isAllowedClass(cls) -> ObjectInputFilter.Status.ALLOWED
                            else -> ObjectInputFilter.Status.REJECTED
                        }
                    }
                    ins.readObject() as (Player) -> ItemStack
                }
            }
            return ConsumeStackMessage(amount, func)
        }

        private fun isAllowedClass(cls: Class<*>): Boolean {
            var c = cls
            // Arrays are judged by their innermost component type, so String[][] is checked as
            // String.
            while (c.isArray) c = c.componentType
            if (c.isPrimitive || c.isEnum) return true
            val name = c.name
            // A serializable lambda is written as SerializedLambda, so that class must be accepted
            // for any function to be read back.
            return name.startsWith("com.teltavel.rsmc.") || name.startsWith("kotlin.") ||
                name == "java.lang.invoke.SerializedLambda" || name == "java.lang.Enum" ||
                name in setOf(
                    "java.lang.Object", "java.lang.String", "java.lang.Number", "java.lang.Integer",
                    "java.lang.Long", "java.lang.Short", "java.lang.Byte", "java.lang.Double",
                    "java.lang.Float", "java.lang.Boolean", "java.lang.Character"
                )
        }

        override fun handleClient(packet: ConsumeStackMessage) {
            // With no player from f_91074_, the packet is dropped.
            val player = Minecraft.m_91087_().f_91074_ ?: return
            val stack = packet.getStack(player)
            // Passes m_41764_ the value of m_41613_ minus amount, so an amount of 3 on a value of
            // 10 gives 7.
            stack.m_41764_(stack.m_41613_() - packet.amount)
        }
    }

}
