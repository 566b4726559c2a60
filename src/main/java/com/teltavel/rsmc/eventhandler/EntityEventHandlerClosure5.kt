package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.RSMCPlayerDataMessage
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.network.PacketDistributor

/** Each minute a player's client copy of its data is brought back in line with the server's. */
internal object EntityEventHandlerClosure5 : (LivingEntity) -> Unit {
    override fun invoke(entity: LivingEntity) {
        if (entity !is ServerPlayer) return
        RSMCPacketHandler.send(PacketDistributor.PLAYER.with { entity }, RSMCPlayerDataMessage(entity.m_142049_(), entity.rsmc))
    }
}
