package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.data.rsmc
import net.minecraft.world.entity.LivingEntity

/** Boosted and drained skills move a level back towards their base level each minute. */
internal object EntityEventHandlerClosure3 : (LivingEntity) -> Unit {
    override fun invoke(entity: LivingEntity) = entity.rsmc.skills.normalizeBoosts(entity)
}
