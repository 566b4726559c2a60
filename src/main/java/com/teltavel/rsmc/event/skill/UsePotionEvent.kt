/*
 * Cancelable event for an entity using a potion stack with its effect instance; listeners may
 * cancel it or change the cooldown it sets.
 */
package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.EventWithCooldown
import com.teltavel.rsmc.magic.potion.PotionEffectInstance
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraftforge.event.entity.living.LivingEvent
import net.minecraftforge.eventbus.api.Cancelable

@Cancelable
class UsePotionEvent(
    entity: LivingEntity,
    val stack: ItemStack,
    val instance: PotionEffectInstance,
    override var cooldown: Int,
) : LivingEvent(entity), EventWithCooldown
