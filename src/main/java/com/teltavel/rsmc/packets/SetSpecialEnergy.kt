/*
 * Syncs an entity's specialEnergy, sent as an id and a Double, to clients. useAndSend first has
 * the SpecialAttack spend energy on the entity, then reads the updated value and sends it through
 * PacketDistributor.ALL to every connected client, not just those near the entity.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttack
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.network.PacketDistributor

// Sets the special attack energy of an entity
class SetSpecialEnergy(private val entityId: Int, private val value: Double) {
    companion object : GenericPacketHandler<SetSpecialEnergy>() {
        override val messageClass = SetSpecialEnergy::class.java

        // Uses the energy of [specialAttack] and syncs the entity's new energy to all clients
        fun useAndSend(specialAttack: SpecialAttack, entity: LivingEntity) {
            // This must run before the packet is built, because the packet copies
            // entity.rsmc.specialEnergy. Swapping the two steps would send the value from before
            // the spend.
            specialAttack.useEnergy(entity)
            RSMCPacketHandler.send(PacketDistributor.ALL.noArg(), SetSpecialEnergy(entity.m_142049_(), entity.rsmc.specialEnergy))
        }

        override fun encode(packet: SetSpecialEnergy, buffer: FriendlyByteBuf) {
            buffer.writeInt(packet.entityId)
            buffer.writeDouble(packet.value)
        }

        override fun decode(buffer: FriendlyByteBuf) = SetSpecialEnergy(buffer.readInt(), buffer.readDouble())

        override fun handleClient(packet: SetSpecialEnergy) {
            // The packet is dropped when f_91073_ is null or the id is unknown on the client or is
            // not a LivingEntity.
            val entity = Minecraft.m_91087_().f_91073_?.m_6815_(packet.entityId) as? LivingEntity ?: return
            entity.rsmc.specialEnergy = packet.value
        }
    }
}
