/*
 * Writes a held item's tag onto the client's copy of it. encode writes the entity id, the hand and
 * the tag, and decode reads them back in that same order. handleClient passes the tag to m_41751_
 * on whatever m_21120_ returns for that hand.
 */
package com.teltavel.rsmc.packets

import net.minecraft.client.Minecraft
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.LivingEntity

/**
 * This packet sends the tag of the ItemStack held in `hand`
 * */
class SendItemStackTag(private val entityId: Int, private val hand: InteractionHand, private val tag: CompoundTag?) {
    companion object : GenericPacketHandler<SendItemStackTag>() {
        override val messageClass = SendItemStackTag::class.java

        override fun encode(packet: SendItemStackTag, buffer: FriendlyByteBuf) {
            buffer.apply {
                writeInt(packet.entityId)
                m_130068_(packet.hand)
                // The tag field is nullable, so a null tag can be sent and passed on as it is.
                m_130079_(packet.tag)
            }
        }

        override fun decode(buffer: FriendlyByteBuf): SendItemStackTag {
            return SendItemStackTag(
                buffer.readInt(),
                buffer.m_130066_(InteractionHand::class.java),
                buffer.m_130260_()
            )
        }

        /**
         * Nothing happens when f_91073_ is null, when the id gives no LivingEntity, or when
         * m_41619_ is true for the stack, because takeIf drops it.
         */
        override fun handleClient(packet: SendItemStackTag) {
            (Minecraft.m_91087_().f_91073_?.m_6815_(packet.entityId) as? LivingEntity)
                ?.m_21120_(packet.hand)
                ?.takeIf { !it.m_41619_() }?.m_41751_(packet.tag)
        }
    }
}
