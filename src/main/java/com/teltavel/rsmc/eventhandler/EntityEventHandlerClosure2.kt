package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.event.RegenerationEvent
import com.teltavel.rsmc.event.post
import com.teltavel.rsmc.util.Memo
import net.minecraft.world.entity.LivingEntity

/** Health regenerates one point (a tenth of a RuneScape life point) every six seconds, on the server. */
internal object EntityEventHandlerClosure2 : (LivingEntity) -> Unit {
    override fun invoke(entity: LivingEntity) {
        if (entity.f_19853_.f_46443_ || !entity.m_6084_()) return
        val amount = Memo(1.0)
        RegenerationEvent(entity, RegenerationEvent.Target.HEALTH, amount).post()
        entity.m_5634_(amount.value.toFloat())
    }
}
