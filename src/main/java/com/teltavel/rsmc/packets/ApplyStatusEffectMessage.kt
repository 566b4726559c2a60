/*
 * Carries a status effect applied to an entity to the client, where it is applied again to the
 * matching living entity. The companion handler writes the entity id and then the instance's
 * serialized NBT. decode reads them back in that same order and rebuilds the instance with
 * StatusEffectInstance.readFromNBT. handleClient then hands the instance to StatusEffects.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.statuseffects.StatusEffectInstance
import com.teltavel.rsmc.statuseffects.StatusEffects
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.entity.LivingEntity

class ApplyStatusEffectMessage(val entityId: Int, val instance: StatusEffectInstance) {
    companion object : GenericPacketHandler<ApplyStatusEffectMessage>() {
        override val messageClass = ApplyStatusEffectMessage::class.java
        override fun encode(packet: ApplyStatusEffectMessage, buffer: FriendlyByteBuf) {
            buffer.writeInt(packet.entityId)
            buffer.m_130079_(packet.instance.serializeNBT())
        }

        override fun decode(buffer: FriendlyByteBuf): ApplyStatusEffectMessage {
            val id = buffer.readInt()
            val nbt = buffer.m_130260_()
            // The !! throws if the NBT read back is null, so a decoded message always holds a
            // rebuilt instance.
            return ApplyStatusEffectMessage(id, StatusEffectInstance.readFromNBT(nbt!!))
        }

        override fun handleClient(packet: ApplyStatusEffectMessage) {
            // The handler ends without doing anything if there is no client level or the id does
            // not resolve to a LivingEntity.
            val entity = Minecraft.m_91087_().f_91073_?.m_6815_(packet.entityId) as? LivingEntity ?: return
            StatusEffects.applyStatusEffectToEntity(packet.instance, entity)
        }
    }

}
