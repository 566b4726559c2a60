/*
 * Cancelable event for an entity turning a grimy herb into a clean one; listeners may change how
 * many are cleaned and the cooldown.
 */
package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.EventWithCooldown
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraftforge.event.entity.living.LivingEvent
import net.minecraftforge.eventbus.api.Cancelable

@Cancelable
class CleanHerbEvent(
    entity: LivingEntity,
    val grimyHerb: ItemStack,
    val cleanHerb: ItemStack,
    var amount: Int,
    override var cooldown: Int,
) : LivingEvent(entity), EventWithCooldown
