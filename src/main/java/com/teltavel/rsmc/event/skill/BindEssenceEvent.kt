package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.EventWithCooldown
import com.teltavel.rsmc.library.kit.RuneItemKit
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.event.entity.living.LivingEvent
import net.minecraftforge.eventbus.api.Cancelable

/** Essence about to be bound into runes at an altar. */
@Cancelable
class BindEssenceEvent(
    entity: LivingEntity,
    val rune: RuneItemKit,
    var essenceUsed: Int,
    var multiplier: Double,
    override var cooldown: Int,
) : LivingEvent(entity), EventWithCooldown
