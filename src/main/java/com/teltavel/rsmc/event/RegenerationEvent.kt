package com.teltavel.rsmc.event

import com.teltavel.rsmc.util.Memo
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.event.entity.living.LivingEvent

/** A tick's change of health, stamina or special energy; listeners may change the [amount]. */
class RegenerationEvent(
    entity: LivingEntity,
    val target: Target,
    val amount: Memo<Double>,
) : LivingEvent(entity) {
    enum class Target { HEALTH, STAMINA, SPECIAL }
}
