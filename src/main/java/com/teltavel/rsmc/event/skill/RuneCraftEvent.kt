package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.library.kit.RuneItemKit
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.event.entity.living.LivingEvent

/** Essence bound at an altar; listeners may change how many runes are crafted. */
class RuneCraftEvent(
    entity: LivingEntity,
    val rune: RuneItemKit,
    val essenceUsed: Int,
    var amountCrafted: Int,
) : LivingEvent(entity)
