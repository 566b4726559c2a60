/*
 * Restocks a villager's shop on the server by passing it and a level time value, narrowed to Int,
 * to EntityEventHandler.updateShop.
 */
package com.teltavel.rsmc.eventhandler

import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.npc.Villager

/** A villager's shop restocks a little each tick. */
internal object EntityEventHandlerClosure4 : (LivingEntity) -> Unit {
    override fun invoke(entity: LivingEntity) {
        // Non-villagers and the client side are skipped.
        if (entity !is Villager || entity.f_19853_.f_46443_) return
        EntityEventHandler.updateShop(entity, entity.f_19853_.m_46467_().toInt())
    }
}
