/*
 * Adds special energy to an entity. A base amount of 1.0 is posted in a SPECIAL RegenerationEvent,
 * and whatever amount listeners leave in the Memo is added.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.RegenerationEvent
import com.teltavel.rsmc.event.post
import com.teltavel.rsmc.util.Memo
import net.minecraft.world.entity.LivingEntity

/** Special energy regenerates 1% every three seconds (10% every 30 s). */
internal object EntityEventHandlerClosure : (LivingEntity) -> Unit {
    override fun invoke(entity: LivingEntity) {
        val amount = Memo(1.0)
        // Posting happens before the read, so listener changes to the Memo take effect.
        RegenerationEvent(entity, RegenerationEvent.Target.SPECIAL, amount).post()
        entity.rsmc.specialEnergy += amount.value
    }
}
