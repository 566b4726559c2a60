package com.teltavel.rsmc.plugins.builtin.barrows

import com.teltavel.rsmc.mobvariant.MobVariantScript
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.Mob
import net.minecraft.world.level.Level
import net.minecraftforge.event.entity.living.LivingEvent

/**
 * A Barrows brother summoned by a player: it hunts that player and leaves when the player is gone or dead,
 * or strays too far.
 */
class SummonedWight : MobVariantScript {
    override fun onUpdate(self: LivingEntity, world: Level, event: LivingEvent.LivingUpdateEvent) {
        if (world.isClientSide) return
        val data = self.persistentData
        if (!data.hasUUID("player")) return

        val player = world.m_46003_(data.getUUID("player"))
        if (player == null || !player.isAlive || player.distanceToSqr(self) > MAX_DISTANCE * MAX_DISTANCE) {
            self.remove(Entity.RemovalReason.DISCARDED)
            return
        }
        if (self is Mob && self.target == null) self.target = player
    }

    companion object {
        private const val MAX_DISTANCE = 32.0
    }
}
